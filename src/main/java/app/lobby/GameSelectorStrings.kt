package app.lobby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The selector over plain choices (the support card's categories): each string is its own code and label. */
@Composable
fun GameSelector(mode: String, expanded: MutableState<Boolean>, items: List<String>, onSelect: (String) -> Unit) =
    GameSelector(mode, items.map { LanguageOption(it, it) }, { onSelect(it.code) }, expanded)
