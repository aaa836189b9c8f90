/*
 * Adapts a key function over index and log into a by-index key lookup.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import com.fenlarel.logkmpanion.data.model.Log

class ItemKeyLambda(
    private val key: (Int, Log) -> Any,
    private val items: List<Log>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
