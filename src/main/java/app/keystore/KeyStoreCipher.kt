/*
 * Encrypts and decrypts strings with AES in GCM mode and Base64 text. Construction loads the
 * Android Keystore and creates the AES key under keyAlias if absent, and encrypt and decrypt use
 * that key unless one is passed in. encrypt puts a fresh 12-byte nonce before the ciphertext;
 * decrypt first reads the nonce from there, then falls back to legacyIv over the whole payload.
 * Both return null on any failure.
 */
package app.keystore

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class KeyStoreCipher(private val context: Context) {

    /**
     * Assigned in initKeyStore; if getInstance fails it stays unassigned, and later key lookups
     * throw, which encrypt and decrypt turn into null.
     */
    private lateinit var keyStore: KeyStore
    // Its bytes serve as the AES key in decryptWithDefaultKey
    private val apiAlias = "PLACEHOLDER_KEY_"
    private val keyAlias = "gapKeyAlias"
    private val charset: Charset = charset("UTF-8")
    /**
     * Nonce size in bytes; encrypt writes this many bytes first and decrypt splits at the same
     * offset.
     */
    private val gcmIvLength = 12
    /**
     * GCM appends 128 / 8 = 16 tag bytes to every ciphertext, hence the size check against 12 + 16
     * in decrypt.
     */
    private val gcmTagBits = 128
    private val legacyIv = "fixed_direct".toByteArray()

    init {
        initKeyStore()
    }

    private fun initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            // The key is generated only when the alias is missing, so later instances reuse it and
            // can read earlier output.
            if (!keyStore.containsAlias(keyAlias)) {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )

                // Disabling randomized encryption lets encrypt pass its own nonce in
                // GCMParameterSpec, which a keystore key requiring randomized encryption would
                // refuse.
                val parameterSpec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()

                keyGenerator.init(parameterSpec)
                keyGenerator.generateKey()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses a key built from apiAlias's bytes instead of the keystore key, returning "" where
     * decrypt returns null.
     */
    fun decryptWithDefaultKey(apiKey: String): String {
        val defaultKey = SecretKeySpec(apiAlias.toByteArray(), "AES/GCM/NoPadding")
        return decrypt(apiKey, defaultKey) ?: ""
    }

    fun decrypt(input: String, providedKey: SecretKey?): String? {
        try {
            val encryptedData = Base64.decode(input, Base64.DEFAULT)
            // With no key given, a missing alias makes getKey return null and the cast throw, so
            // decrypt returns null.
            val key = providedKey ?: keyStore.getKey(keyAlias, null) as SecretKey

            // Data from encrypt carries its GCM nonce in front; older data and
            // the default-key input use the fixed nonce
            val decrypted = if (encryptedData.size > gcmIvLength + gcmTagBits / 8) {
                // Example: a 40-byte payload exceeds 28, so bytes 0 to 11 are used as nonce and
                // bytes 12 to 39 as ciphertext plus tag.
                try {
                    gcmDecrypt(
                        key,
                        encryptedData.copyOfRange(0, gcmIvLength),
                        encryptedData.copyOfRange(gcmIvLength, encryptedData.size)
                    )
                } catch (e: GeneralSecurityException) {
                    // A failed tag check throws AEADBadTagException, a GeneralSecurityException,
                    // so it lands here; other exceptions skip this retry and reach the outer
                    // catch.
                    gcmDecrypt(key, legacyIv, encryptedData)
                }
            } else {
                // Payloads of at most 28 bytes are read only the legacy way.
                gcmDecrypt(key, legacyIv, encryptedData)
            }

            return String(decrypted, charset)
        } catch (e: Exception) {
        }
        return null
    }

    fun encrypt(input: String, providedKey: SecretKey? = null): String? {
        try {
            val inputBytes = input.toByteArray(charset)
            val key = providedKey ?: keyStore.getKey(keyAlias, null) as SecretKey
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // A new random nonce per call, so encrypting the same text twice gives different
            // output.
            val iv = ByteArray(gcmIvLength)
            SecureRandom().nextBytes(iv)
            val spec = GCMParameterSpec(gcmTagBits, iv)
            cipher.init(Cipher.ENCRYPT_MODE, key, spec)
            val encryptedData = cipher.doFinal(inputBytes)

            // Example: a 5-byte input encodes 12 + 5 + 16 = 33 bytes, which decrypt splits at
            // offset 12.
            return Base64.encodeToString(iv + encryptedData, Base64.DEFAULT)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * doFinal checks the tag and throws when key, nonce or data do not match.
     */
    private fun gcmDecrypt(key: SecretKey, iv: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(gcmTagBits, iv))
        return cipher.doFinal(data)
    }
}
