package app.lobby

/**
 * Passed whole to ComposeHelpers.LangTile by LangTileComposable; flag may be null.
 */
data class LangTileSpec(val code: String, val flag: String?, val label: String, val jackpotUas: Double) {
    // The tile's id, as the tile click reads it.
    val id: String get() = code
}
