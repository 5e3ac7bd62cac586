package app.session

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selnovo.wordrush.R

/** The label of the language picker's field. */
val SelectionLabel: @Composable () -> Unit = { Text(stringResource(R.string.settings_language_title)) }

/** The label of the country picker's field. */
val CountryLabel: @Composable () -> Unit = { Text(stringResource(R.string.picker_country_label)) }
