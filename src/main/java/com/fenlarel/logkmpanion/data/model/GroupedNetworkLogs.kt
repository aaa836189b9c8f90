package com.fenlarel.logkmpanion.data.model

/**
 * A session and the network requests recorded during it.
 */
data class GroupedNetworkLogs(
    val session: Session,
    val logs: List<NetworkRequest>,
)
