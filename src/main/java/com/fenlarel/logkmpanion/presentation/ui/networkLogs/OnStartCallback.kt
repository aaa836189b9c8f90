/*
 * Lifecycle callback that, on start, launches a coroutine in the component passing each emitted
 * log list to handleGroupedLogs, and stores its job in the shared Ref for later cancelling.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Starts collecting the logs flow in the component's scope when the lifecycle starts.
class OnStartCallback(
    private val isOneTime: Boolean,
    private val lifecycle: Lifecycle,
    private val logsFlowJob: Ref.ObjectRef<Job?>,
    private val component: DefaultNetworkLogsComponent,
    private val logsFlow: Flow<List<GroupedNetworkLogs>>,
) : Lifecycle.Callbacks {
    override fun onStart() {
        if (isOneTime) {
            // A one-time callback removes itself, so later starts launch no new collection.
            lifecycle.unsubscribe(this)
        }
        logsFlowJob.element = component.launch {
            // collectLatest cancels a still-running handleGroupedLogs when a newer list arrives.
            logsFlow.collectLatest {
                component.handleGroupedLogs(it)
            }
        }
    }
}
