package app.ui.sound

typealias SoundMode = app.audio.LobbyEvent
