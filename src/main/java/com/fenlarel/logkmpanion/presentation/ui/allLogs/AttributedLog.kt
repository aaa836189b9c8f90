/*
 * Formats a Log as one styled line for the list and, through its plain text, for copying and
 * sharing.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlarel.logkmpanion.data.model.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One log line, "time tag: message", with the tag in bold.
 */
fun Log.getAttributedLog(): AnnotatedString = buildAnnotatedString {
    // Uses the local time zone with US digits, for example 14:03:07.250; a new formatter is made
    // on each call, so none is shared.
    append(SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date(time)))
    append(' ')
    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(tag) }
    append(": ")
    append(message)
}
