package sound

typealias SoundEffect = app.audio.SoundEffect
