package com.fenlarel.logkmpanion.presentation.ui.networkLogs

// Completion callback used when activating the request details slot; it ignores its arguments.
class OpenRequestDetailsAction : (Any?, Any?) -> Unit {
    /**
     * Both arguments are ignored, so activating the slot has no follow-up step.
     */
    override fun invoke(p1: Any?, p2: Any?) {
    }
}
