package com.fenlarel.logkmpanion.presentation.ui.allLogs

import com.arkivanov.decompose.value.Value
import com.fenlarel.logkmpanion.data.model.Log

interface AllLogsComponent {
    val model: Value<Model>

    fun clearLogs()

    /**
     * Opens the share sheet with the whole log, for when the clipboard took only part of it.
     */
    fun shareFullLog()

    /**
     * The defaults give an empty list and an empty, untruncated clipboard payload until the first
     * model arrives.
     */
    data class Model(
        val logs: List<Log> = listOf(),
        val clipboardPayload: ClipboardPayload = ClipboardPayload("", wasTruncated = false),
    )
}
