package D0

/** An R8 lambda class of the app: a one-argument callback (the sound pack, music on/off, the volume). */
typealias ValueCallback = (Any?) -> Unit
