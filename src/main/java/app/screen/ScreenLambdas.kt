package app.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selnovo.wordrush.R

/** The title of the top bar that BoardRowsContent kind 2 draws. */
object ScreenLambdas {
    val title: @Composable () -> Unit = { Text(stringResource(R.string.app_name)) }
}
