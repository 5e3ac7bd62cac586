package app.lobby

/**
 * As a data class, two slots are equal only when char and key both match.
 */
typealias TileSlot = TileItem
