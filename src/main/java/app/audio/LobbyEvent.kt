package app.audio

/**
 * The sound pack: each has its own folders under assets/sfx and assets/music.
 */
enum class LobbyEvent { CASINO, ARCADE, QUIET }

/**
 * SoundManager's name for the sound pack.
 */
typealias DuelState = LobbyEvent
