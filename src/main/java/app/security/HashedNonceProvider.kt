/*
 * Generates one random nonce per instance and exposes it both plain and hashed; both values are
 * Base64 text produced by the injected encoder.
 */
package app.security

import auth.pingauthorize.BytesEncoder as Base64Encoder
import app.nonce.NonceProvider
import java.security.MessageDigest
import java.security.SecureRandom

public class HashedNonceProvider(private val base64Encoder: Base64Encoder) : NonceProvider {

    private val nonce: String

    init {
        // Runs at construction, so the nonce stays fixed for the object's life; its 32 bytes come
        // from SecureRandom.
        val nonceBytes = this.generateNonceBytes()
        val nonceEncoded = this.encodeBase64(nonceBytes)
        this.nonce = nonceEncoded
    }

    private fun encodeBase64(bytes: ByteArray): String {
        return this.base64Encoder.encode(bytes)
    }

    private fun generateNonceBytes(): ByteArray {
        val nonceBytes = ByteArray(32)
        SecureRandom().nextBytes(nonceBytes)
        return nonceBytes
    }

    private fun sha256(bytes: ByteArray): ByteArray {
        val hashDigest = MessageDigest.getInstance("SHA-256")
        hashDigest.update(bytes)
        return hashDigest.digest()
    }

    override fun getHashedNonce(): String {
        // Hashes the UTF-8 bytes of the encoded nonce string, not the raw random bytes, and then
        // encodes the digest.
        val hashBytes = this.sha256(this.nonce.toByteArray())
        return this.encodeBase64(hashBytes)
    }

    override fun getNonce(): String {
        return this.nonce
    }
}
