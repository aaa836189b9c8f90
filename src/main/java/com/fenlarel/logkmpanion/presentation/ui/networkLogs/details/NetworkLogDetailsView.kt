/*
 * Shows one NetworkRequest as titled sections in a scrolling column: the request first, then
 * either the response or the error, then the duration if one is set.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Composable
fun NetworkLogDetailsView(component: NetworkLogDetailsComponent, modifier: Modifier = Modifier) {
    // request is nullable, so each request section falls back to empty text when it is missing.
    val request = component.request.request
    val response = component.request.response
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Section("Request", "${request?.method ?: ""} ${request?.url ?: ""}")
        Section("Request headers", request?.headers?.joinToString("\n") ?: "")
        Section("Cookies", request?.cookies?.joinToString("\n") ?: "")
        Section("Request body", request?.body ?: "")
        // A response takes precedence over an error, and the error section appears only when no
        // response was stored.
        if (response != null) {
            Section("Status code", response.statusCode.toString())
            Section("Response headers", response.headers.joinToString("\n"))
            Section("Response body", response.body)
            Section("Time", response.time)
        } else if (component.request.error != null) {
            Section("Error", component.request.error ?: "")
        }
        // The duration is shown as milliseconds, for example 30 becomes "30 ms".
        component.request.duration?.let { Section("Duration", "$it ms") }
    }
}

/**
 * Draws a title in small primary-colored text above its content.
 */
@Composable
private fun Section(title: String, text: String) {
    Text(text = title, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
    Text(text = text, fontSize = 12.sp)
}
