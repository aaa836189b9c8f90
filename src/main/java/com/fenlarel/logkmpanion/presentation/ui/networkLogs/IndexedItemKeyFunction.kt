/*
 * Adapts a key function taking index and request into one taking only an index; the index must lie
 * within items.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.fenlarel.logkmpanion.data.model.NetworkRequest

internal class IndexedItemKeyFunction(private val key: (Int, NetworkRequest) -> Any, private val items: List<NetworkRequest>) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
