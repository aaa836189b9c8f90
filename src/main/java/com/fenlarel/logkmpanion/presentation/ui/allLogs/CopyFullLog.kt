/*
 * Reads the clipboard payload from the component's model and passes it, with the clipboard,
 * snackbar host and shareFullLog reference, to copyLogsAndNotify.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager

internal suspend fun copyFullLog(
    clipboardManager: ClipboardManager,
    snackbarHostState: SnackbarHostState,
    component: AllLogsComponent,
    modelState: State<AllLogsComponent.Model>,
) {
    // Read once per call, so later model updates don't change this copy.
    val clipboardPayload = modelState.value.clipboardPayload
    copyLogsAndNotify(
        clipboardPayload,
        clipboardManager,
        snackbarHostState,
        component::shareFullLog,
    )
}
