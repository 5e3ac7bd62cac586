/*
 * Composes two DropdownMenuContent lambdas, one over key/label pairs and one over CountryItem
 * values, inside a Column. Each is invoked directly with the column scope, the current composer
 * and 0. Clicking a row passes the pair's key or the country code to the pick callback and sets
 * the shared open state to false.
 */
package app.session

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.country.CountryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionMenusTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun menuItemsReportTheirKeyAndCloseTheMenu() {
        val picked = mutableListOf<Any?>()
        val open = mutableStateOf(true)
        val pairs = DropdownMenuContent(listOf("wallet" to "Wallet", "game" to "Game"), { v: Any? -> picked += v }, open, 1)
        // A country row's label is its flag followed by its name, as the click below finds it.
        val countries = DropdownMenuContent(listOf(CountryItem("DE", "Germany", "🇩🇪")), { v: Any? -> picked += v }, open, 0)
        compose.setContent { Column { pairs(this, currentComposer, 0); countries(this, currentComposer, 0) } }
        compose.onNodeWithText("Game").performClick()
        compose.onNodeWithText("🇩🇪 Germany").performClick()
        // Picks arrive in click order, as keys rather than labels.
        assertEquals(listOf<Any?>("game", "DE"), picked)
        assertFalse(open.value)
    }
}
