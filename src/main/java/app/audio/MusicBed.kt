package app.audio

/**
 * Lowercased, each name is the file name of its loop in every pack: music/<pack>/<bed>.ogg.
 */
enum class MusicBed { LOBBY, GAMEPLAY }
