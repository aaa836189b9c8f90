/*
 * Writes the clipboard before any notice, then suspends while a snackbar shows; which snackbar
 * appears depends on whether the payload was cut.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Puts the payload on the clipboard and says so; a cut payload's notice offers to share the full log.
 */
internal suspend fun copyLogsAndNotify(
    payload: ClipboardPayload,
    clipboardManager: ClipboardManager,
    snackbarHostState: SnackbarHostState,
    shareFullLog: () -> Unit,
) {
    clipboardManager.setText(AnnotatedString(payload.text))
    if (!payload.wasTruncated) {
        snackbarHostState.showSnackbar("Log copied to clipboard")
        return
    }
    // The long duration leaves time to reach the action; showSnackbar suspends until the bar is
    // dismissed or its action is tapped.
    val result = snackbarHostState.showSnackbar(
        message = "Log too long: only the newest part was copied",
        actionLabel = "Share full log",
        duration = SnackbarDuration.Long,
    )
    // Any other result, such as a timeout or a swipe, shares nothing.
    if (result == SnackbarResult.ActionPerformed) {
        shareFullLog()
    }
}
