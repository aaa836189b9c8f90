/*
 * Robolectric Compose tests for RootView over a DefaultRootComponent built by root(). That
 * component gets fixed one-value flows: one log and one session holding a single GET request. Only
 * the environment map changes between tests. The first test walks the Logs, Network and
 * Environment tabs and checks the close callback. The second test checks that an empty map hides
 * the Environment tab.
 */
package com.fenlarel.logkmpanion.presentation.ui.root

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.fenlarel.logkmpanion.data.model.GroupedNetworkLogs
import com.fenlarel.logkmpanion.data.model.Log
import com.fenlarel.logkmpanion.data.model.NetworkRequest
import com.fenlarel.logkmpanion.data.model.Request
import com.fenlarel.logkmpanion.data.model.Session
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RootViewTest {
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Counts onClose calls; it starts at 0 in each new test instance.
     */
    private var closed = 0

    /**
     * Only the environment map varies; the log and network flows come from flowOf, so each emits
     * one fixed list, and both clear actions do nothing.
     */
    private fun root(environment: Map<String, String>): DefaultRootComponent {
        val request = NetworkRequest().apply {
            _id = "r1"
            request = Request().apply { method = "GET"; url = "https://example.test/items" }
        }
        return DefaultRootComponent(
            componentContext = DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            logs = flowOf(listOf(Log("Boot", "app started"))),
            clearLogs = {},
            networkLogs = flowOf(listOf(GroupedNetworkLogs(Session().apply { _id = "s1" }, listOf(request)))),
            clearNetworkLogs = {},
            environment = environment,
            context = ApplicationProvider.getApplicationContext(),
            onClose = { closed++ },
        )
    }

    @Test
    fun showsLogsFirstThenSwitchesTabsAndCloses() {
        // One key and value pair, so the Environment tab should appear and list both strings.
        composeRule.setContent { RootView(root(mapOf("Server" to "https://staging.example.test"))) }

        // Matched as a substring, so the node may hold other text besides the log message; this
        // checks that the Logs tab is shown first.
        composeRule.onNodeWithText("app started", substring = true).assertExists()
        composeRule.onNodeWithText("Network").performClick()
        composeRule.onNodeWithText("https://example.test/items").assertExists()
        composeRule.onNodeWithText("Environment").performClick()
        composeRule.onNodeWithText("Server").assertExists()
        composeRule.onNodeWithText("https://staging.example.test").assertExists()
        composeRule.onNodeWithText("Logs").performClick()
        composeRule.onNodeWithText("app started", substring = true).assertExists()

        // The close control is found by content description, not by visible text.
        composeRule.onNodeWithContentDescription("Close").performClick()
        assertEquals(1, closed)
    }

    @Test
    fun hidesEnvironmentTabWithoutPairs() {
        // An empty map; the Network tab must still be there while no node reads "Environment".
        composeRule.setContent { RootView(root(emptyMap())) }

        composeRule.onNodeWithText("Network").assertExists()
        composeRule.onAllNodesWithText("Environment").assertCountEquals(0)
    }
}
