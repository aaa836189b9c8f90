/*
 * Pairs clipboard text with a flag marking whether it was truncated.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

data class ClipboardPayload(
    val text: String,
    val wasTruncated: Boolean,
)
