package app.nonce

/**
 * The PKCE pair of one sign-in: the nonce sent as code verifier and its hash sent as code
 * challenge.
 */
interface NonceProvider {
    fun getNonce(): String
    fun getHashedNonce(): String
}
