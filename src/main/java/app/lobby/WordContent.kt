package app.lobby

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnovo.wordrush.core.network.OwnedWord
import theme.ThemeColors
import java.util.Locale

/** The chip beside an owned word's title (kind 5): its language. */
@Suppress("UNUSED_PARAMETER")
fun WordContent(word: OwnedWord, kind: Int): @Composable () -> Unit = {
    Text(word.languageCode.uppercase(Locale.ROOT), Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = ThemeColors.chipColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}
