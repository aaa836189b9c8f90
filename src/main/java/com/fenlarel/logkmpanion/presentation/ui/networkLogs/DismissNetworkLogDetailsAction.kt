/*
 * Wraps a details component as a no-argument function; each invocation calls the component's
 * onDismiss once.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.fenlarel.logkmpanion.presentation.ui.networkLogs.details.NetworkLogDetailsComponent

internal class DismissNetworkLogDetailsAction(private val receiver: NetworkLogDetailsComponent) : () -> Unit {
    override fun invoke() {
        receiver.onDismiss()
    }
}
