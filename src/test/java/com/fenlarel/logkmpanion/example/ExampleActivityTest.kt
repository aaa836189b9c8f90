package com.fenlarel.logkmpanion.example

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the example host with its real storage: opens a Realm, so it runs in the realm-test Surefire execution. */
@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<ExampleActivity>()

    @Test
    fun showsItsLogLineAndFinishesOnClose() {
        // The wait is long because the line appears only after the host opens its storage and the
        // flow emits.
        composeRule.waitUntil(60_000) {
            composeRule.onAllNodesWithText("Debug view opened", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onNodeWithContentDescription("Close").performClick()
        // Close on the debug view must finish the host activity.
        assertTrue(composeRule.activity.isFinishing)
    }
}
