package com.fenlarel.logkmpanion.presentation.ui.networkLogs.details

import com.fenlarel.logkmpanion.data.model.NetworkRequest
import com.fenlarel.logkmpanion.presentation.ui.ModalComponent

/**
 * The details of one request, shown over the network screen until [onDismiss] empties the slot.
 */
class NetworkLogDetailsComponent(
    val request: NetworkRequest,
    private val onDismissed: () -> Unit,
) : ModalComponent {
    /**
     * The network logs component passes its slot dismiss as this callback.
     */
    fun onDismiss() = onDismissed()
}
