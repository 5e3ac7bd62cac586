package galvanex

import android.content.Context
import androidx.compose.runtime.MutableState
import app.locale.LocaleSettings
import app.theme.Palette
import com.selnovo.wordrush.R

/** The hold tiers, by the key the wallet sends in hold_tier.key. */
object HoldTiers {
    val all = listOf(
        GalvaNexSpec(0, "seed", R.string.tier_seed_name, "Seed", "🌱", Palette.Green, Palette.Green),
        GalvaNexSpec(1, "bronze", R.string.tier_bronze_name, "Bronze", "🥉", Palette.Amber, Palette.Amber),
        GalvaNexSpec(2, "silver", R.string.tier_silver_name, "Silver", "🥈", Palette.Muted, Palette.Text),
        GalvaNexSpec(3, "gold", R.string.tier_gold_name, "Gold", "🥇", Palette.Gold, Palette.Gold),
    )

    /** An unknown key is shown as the first tier. */
    fun specFor(key: String): GalvaNexSpec = all.firstOrNull { it.key == key } ?: all.first()
}

/** App-language menu pick: remember [code], close the menu, then apply it as the app's locale. */
fun selectOption(selected: MutableState<String>, code: String, context: Context, expanded: MutableState<Boolean>) {
    selected.value = code
    expanded.value = false
    LocaleSettings.applyLocale(context, code)
}
