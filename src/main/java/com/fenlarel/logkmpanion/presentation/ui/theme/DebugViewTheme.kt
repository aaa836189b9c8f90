/*
 * Wraps content in a MaterialTheme whose colors come from colorScheme(), while typography and
 * shapes keep their surrounding values.
 */
package com.fenlarel.logkmpanion.presentation.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun DebugViewTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme(),
        content = content
    )
}
