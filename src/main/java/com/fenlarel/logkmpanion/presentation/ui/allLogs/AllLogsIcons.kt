/*
 * Holds the icon slots for the all-logs screen's delete and copy actions, each a stored composable
 * lambda that draws a Material icon.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object AllLogsIcons {
    /**
     * As an object property, every caller receives this same lambda instance.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null)
    }

    val copyIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = null)
    }
}
