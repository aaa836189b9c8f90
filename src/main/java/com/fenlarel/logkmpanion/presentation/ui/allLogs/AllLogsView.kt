/*
 * Draws the log screen: a row with Delete and Copy buttons, the log lines below it in a lazy list,
 * and a snackbar host laid over the bottom of both. The component's model is read as Compose
 * state, so each new model it publishes redraws the list. Delete only calls the component's clear
 * action, and the list changes only when a new model arrives. Copy runs in a coroutine tied to
 * this composition.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import kotlinx.coroutines.launch

@Composable
fun AllLogsView(component: AllLogsComponent, modifier: Modifier = Modifier) {
    val modelState = component.model.subscribeAsState()
    val clipboardManager = LocalClipboardManager.current
    // Remembered so that the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Coroutines launched from this scope are cancelled when the view leaves composition.
    val scope = rememberCoroutineScope()
    val logs = modelState.value.logs

    Box(modifier = modifier) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Button(onClick = component::clearLogs) {
                    AllLogsIcons.deleteIcon()
                    Text(text = "Delete")
                }
                Button(onClick = { scope.launch { copyFullLog(clipboardManager, snackbarHostState, component, modelState) } }) {
                    AllLogsIcons.copyIcon()
                    Text(text = "Copy")
                }
            }
            // weight(1f) gives the list whatever height is left under the button row.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                val itemContent = ItemContentLambda(logs, modelState)
                // Each item is keyed by its log's id in hex, so rows keep their identity as lines
                // are added or deleted.
                items(
                    count = logs.size,
                    key = ItemKeyLambda({ _, log -> log._id.toHexString() }, logs),
                    contentType = ItemContentTypeLambda(logs),
                ) { index -> itemContent(this, index) }
            }
        }
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
