/*
 * Fills a button's content slot with an 18dp progress spinner while `loading` is true, and with
 * the login label otherwise. The RowScope receiver is unused. EmailFieldCard builds one of these
 * on each recomposition from its `sending` flag.
 */
package app.wallet2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnovo.wordrush.R

class LoadingButtonContent(
    private val loading: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        // The small size and thin stroke let the spinner sit in place of the one-line label.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(
                    R.string.login
                )
            )
        }
    }
}
