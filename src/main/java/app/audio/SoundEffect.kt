package app.audio

/**
 * Lowercased, each name is the file name of its clip in every pack: sfx/<pack>/<effect>.ogg.
 */
enum class SoundEffect { CORRECT, WRONG, COIN, COMBO_3, COMBO_5, COMBO_10, JACKPOT, JACKPOT_FANFARE, SWAP_TICK, TIER_UP }
