// compose-foundation's compiled lambda types.
package C

/** The initializeRequest callback of the legacy text-input service: it sees each request before it is published. */
typealias InitializeRequestCallback = (E.LegacyTextInputMethodRequest) -> Unit
