package com.fenlarel.logkmpanion.presentation.ui.allLogs

import com.fenlarel.logkmpanion.data.model.Log

/**
 * Gives every row the same content type, so any row's layout can be reused for any other.
 */
class ItemContentTypeLambda(
    private val items: List<Log>,
) : (Int) -> Any? {
    // Every item shares the same (null) content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? = items[index].let { null }
}
