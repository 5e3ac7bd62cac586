package C

/** An R8 lambda class of the app: a one-argument callback (a text, a key or a flag). */
typealias ValueChangeHandler = (Any?) -> Unit
