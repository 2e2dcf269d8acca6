package signin.authcode

import app.auth2.ClientIdSource
import auth.pingauthorize.BytesEncoder
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Utility class for implementing the PKCE (Proof Key for Code Exchange) extension
 * used in OAuth 2.0 to enhance security for public clients such as mobile apps.
 *
 * This class handles generating a `code_verifier`, computing its corresponding `code_challenge`,
 * and providing a `state` value to protect against CSRF.
 *
 * @property base64Encoder A helper for encoding Base64 strings.
 * @property uuidProvider A helper providing UUID values, used for `state`.
 */
class PkceGenerator(
    private val base64Encoder: BytesEncoder,
    private val uuidProvider: ClientIdSource
) {
    /**
     * The PKCE `code_verifier` - a Base64-encoded string of securely generated random bytes.
     */
    val codeVerifier: String

    /**
     * Initializes the [codeVerifier] on creation using a securely generated random value.
     */
    init {
        // The verifier is fixed when the instance is created, so every codeChallenge() call on the
        // same instance hashes the same verifier. A new verifier needs a new instance.
        codeVerifier = encodeBase64(generateRandomBytes())
    }

    /**
     * Encodes a byte array as a Base64 string using [base64Encoder].
     */
    private fun encodeBase64(bytes: ByteArray): String {
        return base64Encoder.encode(bytes)
    }

    /**
     * Generates a 32-byte secure random array to be used as the `code_verifier`.
     */
    private fun generateRandomBytes(): ByteArray {
        val random = SecureRandom()
        // 32 random bytes give 256 bits of entropy. Standard Base64 of 32 bytes is 44 characters
        // with padding, or 43 without.
        val bytes = ByteArray(32)
        random.nextBytes(bytes)
        return bytes
    }

    /**
     * Computes the SHA-256 hash of the given input byte array.
     *
     * @param input The byte array to hash.
     * @return The SHA-256 hash as a byte array.
     */
    private fun sha256(input: ByteArray): ByteArray {
        // Each call gets its own MessageDigest, so concurrent calls share no hashing state.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(input)
        return digest.digest()
    }

    /**
     * Computes the PKCE `code_challenge` from [codeVerifier] using SHA-256.
     *
     * @return The Base64-encoded `code_challenge`.
     */
    fun codeChallenge(): String {
        // The challenge hashes the UTF-8 bytes of the encoded verifier string, not the raw random
        // bytes. The server recomputes it from the verifier text it receives.
        val verifierBytes = codeVerifier.toByteArray(Charsets.UTF_8)
        return encodeBase64(sha256(verifierBytes))
    }

    /**
     * Returns a UUID from [uuidProvider] to be used as the `state` parameter in OAuth flows.
     * This helps prevent CSRF attacks.
     *
     * @return A UUID string.
     */
    fun generateState(): String {
        return uuidProvider.getClientId()
    }
}
