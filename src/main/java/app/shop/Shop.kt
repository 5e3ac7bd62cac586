package app.shop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

// Only what ScreenContentLambda kinds 4 and 5 read: the shop button's label and the switch's checked value.

object ShopSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("Shop") }
}

class ShopViewModel : ViewModel() {
    var checked: Boolean by mutableStateOf(false)
}
