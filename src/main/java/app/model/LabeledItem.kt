package app.model

/** A label with a prefix (an emoji or a mark) shown before it. */
data class LabeledItem(val prefix: String, val label: String)
