/*
 * Pins down what the TextHelpers functions return. One is a composable that lays out a spacer and
 * hands back a string resource; the rest are arithmetic and string-building helpers, checked
 * against fixed inputs and outputs, including the exceptions two of them throw.
 */
package app.text

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextHelpersTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun theShareLabelComesAfterAnEightDpSpacer() {
        var label = ""
        compose.setContent {
            Row(Modifier.testTag("row")) { label = TextHelpers.bindAndFormat(Modifier, 8.0f, R.string.share_action) }
        }
        // The row is exactly 8 dp wide, so the call lays out only the spacer and returns the label
        // for the caller to draw.
        compose.onNodeWithTag("row").assertWidthIsEqualTo(8.dp)
        assertEquals("Share", label)
    }

    @Test
    fun theOutlinesComputeWhatTheirCallersInlined() {
        assertEquals(3, TextHelpers.scaleAndRound(1.2f, 0.3f, 2f))
        assertEquals(0, TextHelpers.scaleAndRound(-0.5f, 0f, 1f))
        assertEquals(11, TextHelpers.linearIndex(2, 5, 1, 0))
        assertEquals(("x".hashCode() + 1) * 3, TextHelpers.hashOffset(1, 3, "x"))
        assertEquals("p1s2", TextHelpers.concatMixed(1, 2, "p", "s"))
        assertEquals("ab3c", TextHelpers.appendIntAndText(StringBuilder("ab"), 3, "c"))
        assertEquals("ab!", TextHelpers.appendTextAndChar(StringBuilder("a"), "b", '!'))
        assertThrows(NullPointerException::class.java) { TextHelpers.checkedBuilder(null, "name") }
        // The failure message is the builder's text followed by the int and the three strings, in
        // argument order.
        val error = assertThrows(IllegalStateException::class.java) { TextHelpers.appendAndFail(StringBuilder("op "), 2, " ints, ", "got ", "1") }
        assertEquals("op 2 ints, got 1", error.message)
    }
}
