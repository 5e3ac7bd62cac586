// Short names of compose-foundation's compiled lambdas that recovered files use (see map/g3.md).
package C

/** The initializeRequest callback of the legacy text-input service: it sees each request before it is published. */
typealias u0 = (E.C_2) -> Unit
