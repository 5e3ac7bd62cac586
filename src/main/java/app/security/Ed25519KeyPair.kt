/*
 * Holds an Ed25519 private seed together with its matching raw public key.
 */
package app.security

data class Ed25519KeyPair(
    val privateSeed: ByteArray,
    val publicKey: ByteArray,
)
