/*
 * Lists each environment pair as its name in small primary-colored text above its value.
 */
package com.fenlarel.logkmpanion.presentation.ui.environment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun EnvironmentView(component: EnvironmentComponent, modifier: Modifier = Modifier) {
    LazyColumn(modifier = modifier.padding(horizontal = 16.dp)) {
        // Rows follow the map's iteration order, which for mapOf is insertion order; no keys are
        // given, so each row is identified by its position.
        items(component.environment.entries.toList()) { (name, value) ->
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                Text(text = name, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                Text(text = value, fontSize = 14.sp)
            }
        }
    }
}
