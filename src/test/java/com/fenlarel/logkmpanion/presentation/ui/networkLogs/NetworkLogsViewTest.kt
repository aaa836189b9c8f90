/*
 * Robolectric Compose tests for NetworkLogsView, driven by a DefaultNetworkLogsComponent that
 * reads a MutableStateFlow holding one session with three requests: one answered, one failed and
 * one still pending. Each test renders the view through the compose rule and finds rows, dialog
 * fields and buttons by their text or progress semantics. The clear test counts how many times the
 * onClearLogs callback runs. The lifecycle test pushes a new list after stopping the registry and
 * checks that the component's model still holds the old one.
 */
package com.fenlarel.logkmpanion.presentation.ui.networkLogs

import android.os.Looper
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.stop
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.data.model.NetworkRequest
import com.fenlarel.logkmpanion.data.model.Request
import com.fenlarel.logkmpanion.data.model.Response
import com.fenlarel.logkmpanion.data.model.Session
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkLogsViewTest {
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Each request copies this session's _id into sessionId, so all three belong to the single
     * group in logs.
     */
    private val session = Session().apply { _id = "s1"; timeStart = 1_700_000_000_000 }
    /**
     * Counts onClearLogs calls; JUnit makes a new test instance for each test, so it starts at 0
     * every time.
     */
    private var cleared = 0

    /**
     * Every request gets the same headers, cookies and body; configure runs last, so callers can
     * add a response, an error or a duration on top.
     */
    private fun request(id: String, method: String, url: String, configure: NetworkRequest.() -> Unit = {}) =
        NetworkRequest().apply {
            _id = id
            sessionId = session._id
            request = Request().apply {
                this.method = method
                this.url = url
                headers = realmListOf("Accept: application/json")
                cookies = realmListOf("token=abc")
                body = "{\"q\":1}"
            }
            configure()
        }

    /**
     * Only this request has a response, so only its row can show the 201 code and only its details
     * hold the response header, body and time.
     */
    private val answered = request("r1", "POST", "https://example.test/search") {
        response = Response().apply { statusCode = 201; headers = realmListOf("Server: test"); body = "{\"hits\":3}"; time = "12:00:01" }
        duration = 42
    }
    /**
     * An error with no response; the tests expect the row to read "Error" and its details to show
     * "timeout" with no "Status code" label.
     */
    private val failed = request("r2", "GET", "https://example.test/down") { error = "timeout"; duration = 5000 }
    /**
     * No response and no error, so the first test expects this row to show an indeterminate
     * progress indicator.
     */
    private val pending = request("r3", "PUT", "https://example.test/slow")

    /**
     * The registry is resumed before the component is built, so the component sees a resumed
     * lifecycle from the start.
     */
    private val lifecycle = LifecycleRegistry().apply { resume() }
    /**
     * A MutableStateFlow rather than a fixed flow, so the lifecycle test can emit a new value
     * later.
     */
    private val logs = MutableStateFlow(listOf(GroupedNetworkLogs(session, listOf(answered, failed, pending))))
    private val component = DefaultNetworkLogsComponent(DefaultComponentContext(lifecycle), logs, onClearLogs = { cleared++ })

    @Test
    fun rowsShowStatusErrorOrSpinner() {
        composeRule.setContent { MaterialTheme { NetworkLogsView(component) } }

        composeRule.onNodeWithText("POST").assertExists()
        composeRule.onNodeWithText("https://example.test/search").assertExists()
        composeRule.onNodeWithText("201").assertExists()
        composeRule.onNodeWithText("Error").assertExists()
        composeRule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }

    @Test
    fun clickOpensDetailsAndDismissCloses() {
        composeRule.setContent { MaterialTheme { NetworkLogsView(component) } }

        composeRule.onNodeWithText("https://example.test/search").performClick()
        // "42 ms" comes from duration = 42 on the answered request.
        for (text in listOf("POST https://example.test/search", "Accept: application/json", "token=abc", "{\"q\":1}",
            "Server: test", "{\"hits\":3}", "12:00:01", "42 ms")) {
            composeRule.onNodeWithText(text).assertExists()
        }
        composeRule.onNodeWithText("Close").performClick()
        // No node shows the request header after Close, so the details are gone, not just hidden
        // behind something.
        composeRule.onAllNodesWithText("Accept: application/json").assertCountEquals(0)

        composeRule.onNodeWithText("https://example.test/down").performClick()
        composeRule.onNodeWithText("timeout").assertExists()
        composeRule.onAllNodesWithText("Status code").assertCountEquals(0)
    }

    @Test
    fun clearRunsAction() {
        composeRule.setContent { MaterialTheme { NetworkLogsView(component) } }

        composeRule.onNodeWithText("Clear").performClick()

        assertEquals(1, cleared)
    }

    @Test
    fun stopsTakingEmissionsAfterLifecycleStops() {
        // All three requests sit in the one session group.
        assertEquals(3, component.model.value.logs.single().logs.size)

        // Stop first, then emit the empty list, then idle the main looper to run any queued work
        // before the check; the size must stay 3.
        lifecycle.stop()
        logs.value = emptyList()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, component.model.value.logs.single().logs.size)
    }
}
