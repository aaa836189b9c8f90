/*
 * Contract for a network logs screen: observable grouped logs, an observable modal slot, and
 * actions to open a request's details or clear logs.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.presentation.ui.ModalComponent

public interface NetworkLogsComponent {
    public fun openRequestDetails(id: String)
    public fun clearLogs()
    public val model: Value<Model>
    public val modal: Value<ChildSlot<*, ModalComponent>>

    /**
     * The default empty list means a new Model shows no logs until some arrive.
     */
    public data class Model(
        val logs: List<GroupedNetworkLogs> = listOf(),
    )
}
