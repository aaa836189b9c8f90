/*
 * Robolectric UI tests of the log screen, using a real DefaultAllLogsComponent fed by a fixed
 * flow. They check that error lines differ in color and that Copy fills the Android clipboard and
 * shows a notice. They also check that a log that is too long is cut to its newest part, that the
 * notice's action opens a share chooser, and that Delete calls the clear action.
 */
package com.fenlarel.logkmpanion.presentation.ui.allLogs

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.fenlarel.logkmpanion.data.model.Log
import com.fenlarel.logkmpanion.domain.LogType
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllLogsViewTest {
    @get:Rule
    val composeRule = createComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Counts the calls of the clear action handed to the component.
     */
    private var cleared = 0

    /**
     * The lifecycle is already resumed when the component subscribes, so its start callback runs
     * at once and collects the state flow, which emits its single list immediately.
     */
    private fun show(vararg logs: Log): DefaultAllLogsComponent {
        val component = DefaultAllLogsComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            MutableStateFlow(logs.toList()),
            onClearLogs = { cleared++ },
            context = context,
        )
        composeRule.setContent { MaterialTheme { AllLogsView(component) } }
        return component
    }

    /**
     * Asks the node for its text layout through the GetTextLayoutResult semantics action and
     * returns the color that layout was styled with.
     */
    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        composeRule.onNodeWithText(text, substring = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        return layouts.single().layoutInput.style.color
    }

    private fun clipboardText() =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun listsLinesAndMarksErrors() {
        show(Log("Net", "request sent"), Log("Net", "socket closed", LogType.ERROR))

        composeRule.onNodeWithText("request sent", substring = true).assertExists()
        composeRule.onNodeWithText("socket closed", substring = true).assertExists()
        assertNotEquals(textColor("request sent"), textColor("socket closed"))
    }

    @Test
    fun copyPutsWholeLogOnClipboardAndNotifies() {
        val component = show(Log("A", "first"), Log("B", "second"))

        composeRule.onNodeWithText("Copy").performClick()

        composeRule.onNodeWithText("Log copied to clipboard").assertExists()
        // The expected text is rebuilt from the model with the same join and format the component
        // uses, so the whole log must have been copied.
        assertEquals(component.model.value.logs.joinToString("\n") { it.getAttributedLog().text }, clipboardText())
        assertTrue(clipboardText().endsWith("B: second"))
    }

    @Test
    fun longLogCopiesNewestPartAndOffersToShareWholeLog() {
        // The full text is the 18 characters of time and "Old: ", 100,000 x's, a newline and the
        // 27 characters of time and "New: last line", 100,046 in all. takeLast drops the first 46,
        // leaving only x's before the newest line.
        val old = Log("Old", "x".repeat(CLIPBOARD_LIMIT))
        show(old, Log("New", "last line"))

        composeRule.onNodeWithText("Copy").performClick()
        composeRule.onNodeWithText("Log too long: only the newest part was copied").assertExists()
        assertEquals(CLIPBOARD_LIMIT, clipboardText().length)
        assertTrue(clipboardText().endsWith("New: last line"))

        composeRule.onNodeWithText("Share full log").performClick()
        // Lets the share call made after the snackbar action run before the started activity is
        // read.
        composeRule.waitForIdle()
        // Robolectric records activities started on the application context, and the chooser wraps
        // the send intent in EXTRA_INTENT.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val shared = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text still holds the start of the old line, so sharing uses the full log
        // rather than the cut copy.
        assertTrue(shared.contains("Old: x") && shared.endsWith("New: last line"))
    }

    @Test
    fun deleteRunsClearAction() {
        show(Log("A", "first"))

        composeRule.onNodeWithText("Delete").performClick()

        assertEquals(1, cleared)
    }
}
