/*
 * Renders one entry of a lazy network-log list as a clickable row showing the request method, the
 * URL and a status slot, followed by a divider unless the entry is last.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.data.model.NetworkRequest

@Composable
fun LazyItemScope.NetworkLogItemContent(items: List<NetworkRequest>, component: NetworkLogsComponent, groupedLogs: GroupedNetworkLogs, index: Int) {
    // The entry shown is picked from items by its position.
    val item = items[index]
    Column {
        Row(
            modifier = Modifier
                .clickable(onClick = NetworkLogClick(component, item))
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null request leaves the method and URL blank rather than failing.
            Text(text = item.request?.method ?: "", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
            // The weight gives the URL all the leftover width, which keeps the status slot at the
            // row's end.
            Text(text = item.request?.url ?: "", modifier = Modifier.padding(horizontal = 16.dp).weight(1f), fontSize = 12.sp)
            // The response is checked before the error, so an entry holding both shows its status
            // code; with neither, a 12 dp spinner fills the slot.
            if (item.response != null) {
                Text(
                    text = item.response?.statusCode.toString(),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp
                )
            } else if (item.error != null) {
                Text(text = "Error", color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.size(12.dp),
                    strokeWidth = 2.dp,
                )
            }
        }
        // Dividers go only between entries: with three logs, indices 0 and 1 get one and index 2
        // does not.
        if (index < groupedLogs.logs.lastIndex) {
            HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}
