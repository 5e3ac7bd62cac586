package app.picker

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import galvanex.optionMenuItems

/** The app-language items of a picker's menu: picking one stores its code in [selected] and closes [expanded]. */
@Composable
fun ColumnScope.PickerMenuItems(selected: MutableState<String>, ctx: Context, expanded: MutableState<Boolean>) =
    optionMenuItems(selected, ctx, expanded)(this)
