package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.fenlarel.logkmpanion.data.model.NetworkRequest

// Completion callback used when activating the request details slot; it ignores its arguments.
class OpenRequestDetailsAction : (Any?, Any?) -> Unit {
    /**
     * Both arguments are ignored, so activating the slot has no follow-up step.
     */
    override fun invoke(newConfiguration: Any?, oldConfiguration: Any?) {
    }
}

/**
 * Click on a request row: opens that request's details.
 */
internal class NetworkLogClick(
    private val component: NetworkLogsComponent,
    private val request: NetworkRequest,
) : () -> Unit {
    override fun invoke() {
        // Passes only the request id, not the whole request, to the component.
        component.openRequestDetails(request._id)
    }
}
