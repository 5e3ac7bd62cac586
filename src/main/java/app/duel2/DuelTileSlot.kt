/*
 * Pairs a tile letter with an integer key, compared by value.
 */
package app.duel2

data class DuelTileSlot(val letter: String, val key: Int)
