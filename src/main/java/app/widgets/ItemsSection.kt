package app.widgets

import androidx.compose.runtime.Composable
import app.common.ChipList

/** A section of items, drawn as chips. */
@Composable
fun ItemsSection(items: List<*>) = ChipList(items)
