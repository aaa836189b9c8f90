/*
 * Renders one log row in a lazy list: the attributed log text, in the theme's error colour when
 * the entry is an error, then a divider unless the row is last. The class captures the item list
 * and model state so an instance can be handed over as the item content callback. The row's log is
 * looked up in items, while the last-row check reads the model's logs list. With three logs,
 * indexes 0 and 1 get dividers and index 2 does not.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlarel.logkmpanion.data.model.Log

class ItemContentLambda(
    private val items: List<Log>,
    private val modelState: State<AllLogsComponent.Model>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index lies outside items.
        items[index].let { log ->
            Text(
                text = log.getAttributedLog(),
                color = if (log.isError) MaterialTheme.colorScheme.error else LocalContentColor.current,
                fontSize = 12.sp,
            )

            // Divider between entries, not after the last one.
            if (index < modelState.value.logs.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(top = 12.dp),
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
            }
        }
    }
}
