package app.duel2

/**
 * Equality covers both fields, so equal letters stay distinct when their keys differ.
 */
data class DuelTileSlot(val char: String, val key: Int)
