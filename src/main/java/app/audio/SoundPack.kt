package app.audio

/**
 * The sound pack: each has its own folders under assets/sfx and assets/music.
 */
enum class SoundPack { CASINO, ARCADE, QUIET }
