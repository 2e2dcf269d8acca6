package hashing

import java.security.MessageDigest

/**
 * Hashes an email for analytics, so the address itself is never sent: SHA-256 of the trimmed,
 * lower-cased address, as lower-case hex.
 */
object EmailHasher {
    fun hash(email: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(email.trim().lowercase().toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
