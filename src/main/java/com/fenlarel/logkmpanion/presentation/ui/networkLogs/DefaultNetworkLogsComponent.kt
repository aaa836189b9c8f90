/*
 * Holds the network screen's model of grouped requests and a slot for at most one request-detail
 * overlay. Two lifecycle callbacks share one job holder so the grouped flow is collected while the
 * component is started. The component is its own coroutine scope, and destroy cancels it. Opening
 * details stores only the request id in the slot's configuration, and the detail component is then
 * built from the current model.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.presentation.ui.ModalComponent
import com.fenlarel.logkmpanion.presentation.ui.networkLogs.details.NetworkLogDetailsComponent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

class DefaultNetworkLogsComponent(
    componentContext: ComponentContext,
    logsFlow: Flow<List<GroupedNetworkLogs>>,
    private val onClearLogs: () -> Unit,
) : NetworkLogsComponent,
    ComponentContext by componentContext,
    CoroutineScope by CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()) {
    private val _model = MutableValue(NetworkLogsComponent.Model())
    override val model: Value<NetworkLogsComponent.Model> = _model

    private val modalNavigation = SlotNavigation<ModalConfig>()
    /**
     * With no serializer, the open slot is not saved for recreation. The factory searches all
     * sessions for the id, and first throws if the current model has no request with it, so an id
     * must come from the list on screen.
     */
    override val modal: Value<ChildSlot<*, ModalComponent>> = childSlot(
        source = modalNavigation,
        serializer = null,
    ) { config, _ ->
        NetworkLogDetailsComponent(
            request = _model.value.logs.flatMap { it.logs }.first { it._id == config.requestId },
            onDismissed = modalNavigation::dismiss,
        )
    }

    init {
        // The start callback stores the collecting job here and the stop callback cancels it.
        val logsFlowJob = Ref.ObjectRef<Job?>()
        lifecycle.subscribe(OnStartCallback(false, lifecycle, logsFlowJob, this, logsFlow))
        lifecycle.subscribe(OnStopCallback(false, lifecycle, logsFlowJob))
        lifecycle.doOnDestroy { cancel() }
    }

    fun handleGroupedLogs(list: List<GroupedNetworkLogs>) {
        // Replaces the whole model, and the view reads both sessions and requests from it again.
        _model.value = NetworkLogsComponent.Model(list)
    }

    override fun openRequestDetails(id: String) {
        // The transformer ignores the current slot, so opening a second request replaces the one
        // shown.
        modalNavigation.navigate(transformer = { ModalConfig(id) }, onComplete = OpenRequestDetailsAction())
    }

    override fun clearLogs() = onClearLogs()

    private data class ModalConfig(val requestId: String)
}
