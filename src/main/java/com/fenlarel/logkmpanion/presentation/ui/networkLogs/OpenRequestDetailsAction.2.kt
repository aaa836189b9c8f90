package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.fenlarel.logkmpanion.data.model.NetworkRequest

private class OpenRequestDetailsAction(
    private val component: NetworkLogsComponent,
    private val request: NetworkRequest,
) : () -> Unit {
    override fun invoke() {
        // Passes only the request id, not the whole request, to the component.
        component.openRequestDetails(request._id)
    }
}
