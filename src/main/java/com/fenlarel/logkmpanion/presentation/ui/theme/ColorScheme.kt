/*
 * Chooses the Material 3 color scheme: dynamic system colors on Android 12 and later, matching the
 * system dark setting, and otherwise the scheme the current theme already has.
 */
package com.fenlarel.logkmpanion.presentation.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun colorScheme() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    when {
        isSystemInDarkTheme() -> dynamicDarkColorScheme(LocalContext.current)
        else -> dynamicLightColorScheme(LocalContext.current)
    }
}else{
    // Below API 31 this reads whatever scheme an enclosing MaterialTheme provides, or the default
    // light scheme if there is none.
    MaterialTheme.colorScheme
}
