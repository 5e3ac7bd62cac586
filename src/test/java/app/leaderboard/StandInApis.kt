package app.leaderboard

import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText

/** The stand-in on loopback and the app's two APIs over the client the container builds (app.TestApp). */
typealias StandInApis = app.TestApp

fun ComposeContentTestRule.waitForText(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
