/*
 * Draws the network screen: a Clear button above a lazy list that, for each session group, emits a
 * header item with the session's start date and time and then one item per request. When the slot
 * holds a NetworkLogDetailsComponent, its details appear in an alert dialog on top. Both the model
 * and the slot are read as Compose state, so new models and slot changes redraw the screen.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.fenlarel.logkmpanion.presentation.ui.networkLogs.details.NetworkLogDetailsComponent
import com.fenlarel.logkmpanion.presentation.ui.networkLogs.details.NetworkLogDetailsView
import java.text.DateFormat
import java.util.Date

@Composable
fun NetworkLogsView(component: NetworkLogsComponent, modifier: Modifier = Modifier) {
    val model by component.model.subscribeAsState()
    val modal by component.modal.subscribeAsState()

    Column(modifier = modifier) {
        // Clear only calls the component's action, and the list changes when a new model arrives.
        Button(onClick = component::clearLogs, modifier = Modifier.padding(8.dp)) {
            Text(text = "Clear")
        }
        LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(horizontal = 16.dp)) {
            // Keys must be unique across every item in one LazyColumn, and the "session " prefix
            // keeps header keys apart from request ids, which are also used as keys.
            model.logs.forEach { groupedLogs ->
                item(key = "session " + groupedLogs.session._id) {
                    // The date and time use the device's default locale and time zone.
                    Text(
                        text = "Session " + DateFormat.getDateTimeInstance().format(Date(groupedLogs.session.timeStart)),
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier.padding(top = 16.dp),
                    )
                }
                val requests = groupedLogs.logs
                items(
                    count = requests.size,
                    key = IndexedItemKeyFunction({ _, request -> request._id }, requests),
                    contentType = IndexedItemContentType(requests),
                ) { index -> NetworkLogItemContent(requests, component, groupedLogs, index) }
            }
        }
    }

    (modal.child?.instance as? NetworkLogDetailsComponent)?.let { details ->
        val dismiss = DismissNetworkLogDetailsAction(details)
        // Tapping outside the dialog and pressing the Close button both go through the same
        // dismiss action.
        AlertDialog(
            onDismissRequest = dismiss,
            confirmButton = { TextButton(onClick = dismiss) { Text(text = "Close") } },
            text = { NetworkLogDetailsView(details) },
        )
    }
}
