package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import com.fenlarel.logkmpanion.data.model.NetworkRequest

/**
 * This is the contentType for one group's requests. It holds the same list whose size is passed as
 * count.
 */
internal class IndexedItemContentType(
    private val items: List<NetworkRequest>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing first keeps an out-of-range index failing here, even though the element is not
        // used.
        items[index]
        // No content type is given for the items
        return null
    }
}
