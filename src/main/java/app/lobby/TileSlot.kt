package app.lobby

/**
 * As a data class, two slots are equal only when value and originalIndex both match.
 */
typealias TileSlot = TileItem
