package app.empire

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selnovo.wordrush.R

/** The Word Empire's fixed composable content: the top-bar title and the owned-word card's share label. */
object EmpireSingletons {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.empire_title)) }

    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.empire_share_button)) }
}
