/*
 * Keeps one AES-GCM key in the Android keystore under a random alias that is saved in a private
 * preferences file, and builds ciphers from it to encrypt and decrypt strings. To encrypt, a
 * caller runs initEncryptCipher, then encrypt, then save, which stores the ciphertext and IV as
 * JSON in caller-chosen preferences. To decrypt, it runs load, then initDecryptCipher with the
 * stored IV, then decrypt. The key requires user authentication and is invalidated when a new
 * biometric is enrolled. When the keystore reports it permanently invalidated, both the key entry
 * and its alias are dropped. remove2 clears the key, the stored ciphertext and the alias together.
 */
package biometric

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.valvirex.velmedex.presentation.session.profile.biometrics.model.CiphertextWrapper
import com.google.gson.Gson
import java.nio.charset.Charset
import java.security.KeyStore
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import app.preferences.PreferenceStore

class BiometricCipherStorage(context: Context, private val gson: Gson): CiphertextStore {
    private val algorithm = KeyProperties.KEY_ALGORITHM_AES
    private val blockMode = KeyProperties.BLOCK_MODE_GCM
    private val padding = KeyProperties.ENCRYPTION_PADDING_NONE
    /**
     * The alias stored here is the only link from this class to its keystore entry.
     */
    private val keyPrefs = SecretKeyPreferences(context)

    private fun getKeyStore(): KeyStore {
        // A new keystore handle is made on each call, and it must be loaded with null parameters
        // before entries can be read.
        return KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }

    private fun getSecretKey(): SecretKey? {
        val keyStore = getKeyStore()
        // Without a saved alias there is no key to look up, so null is returned instead of
        // creating one.
        val alias = keyPrefs.getKeyAlias() ?: return null
        // If the alias has no entry, getKey yields null and the nullable cast passes it through.
        return keyStore.getKey(alias, null) as SecretKey?
    }

    private fun createCipher(): Cipher {
        // Builds the transformation string from the three constants, giving AES/GCM/NoPadding.
        return Cipher.getInstance("$algorithm/$blockMode/$padding")
    }

    /**
     * Only the keystore entry is removed here, and the alias stays saved, so each caller follows
     * this with keyPrefs.deleteKey.
     */
    private fun deleteSecretKey() {
        val alias = keyPrefs.getKeyAlias()
        val keyStore = getKeyStore()
        alias?.let {
            if (keyStore.containsAlias(it)) {
                keyStore.deleteEntry(alias)
            }
        }
    }

    private fun getOrCreateSecretKey(): SecretKey {
        val keyStore = getKeyStore().apply { load(null) }
        val alias = keyPrefs.getKeyAlias()
        // Reuse the stored key while it has not been destroyed
        alias?.let {
            keyStore.getKey(it, null)?.let {
                    key -> (key as? SecretKey)?.let { secretKey ->
                        if (!secretKey.isDestroyed) return secretKey
                    }
            }
        }
        // Reached when there is no alias, no entry, or a destroyed key; createKey saves a fresh
        // alias first, and the new key is generated under it.
        val builder = KeyGenParameterSpec.Builder(
            keyPrefs.createKey(),
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        with(builder) {
            setBlockModes(blockMode)
            setEncryptionPaddings(padding)
            // The 256-bit key can be used only after the user authenticates. Enrolling a new
            // biometric invalidates it for good, and this later surfaces as
            // KeyPermanentlyInvalidatedException in cipher.init.
            setKeySize(256)
            setUserAuthenticationRequired(true)
            setInvalidatedByBiometricEnrollment(true)
            build()
                .let {
                    KeyGenerator.getInstance(algorithm, "AndroidKeyStore").apply {
                        init(it)
                        // This return leaves getOrCreateSecretKey itself, because apply and let
                        // are inline.
                        return generateKey()
                    } }
        }
    }

    fun initEncryptCipher(): Cipher {
        val cipher = createCipher()
        val secretKey = getOrCreateSecretKey()

        try {
            // No IV is passed, so the provider picks a fresh one, which encrypt later reads from
            // the cipher.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        } catch (keyPermanentlyInvalidatedException: KeyPermanentlyInvalidatedException) {
            // An invalidated key cannot be used, so it and its alias are dropped and a new key
            // is generated.
            deleteSecretKey()
            keyPrefs.deleteKey()
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey())
        }
        return cipher
    }

    /**
     * Returns null when no key is saved or the key was invalidated, so the caller must treat
     * earlier ciphertext as unreadable.
     */
    fun initDecryptCipher(initializationVector: ByteArray): Cipher? {
        val cipher = createCipher()
        val secretKey = getSecretKey() ?: return null
        try {
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey,
                GCMParameterSpec(128, initializationVector)
            )
        } catch (keyPermanentlyInvalidatedException: KeyPermanentlyInvalidatedException) {
            // No replacement key is generated here, since a new key could not decrypt data made
            // with the old one.
            deleteSecretKey()
            keyPrefs.deleteKey()
            return null
        }
        return cipher
    }

    fun encrypt(plaintext: String, cipher: Cipher): CiphertextWrapper {
        // The cipher must come from initEncryptCipher. Its iv is read after doFinal, so the
        // wrapper pairs the ciphertext with the IV that initDecryptCipher needs.
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charset.forName("UTF-8")))
        return CiphertextWrapper(ciphertext, cipher.iv)
    }

    fun decrypt(ciphertext: ByteArray, cipher: Cipher): String {
        // doFinal checks the GCM tag and throws if the ciphertext, IV or key does not match.
        return cipher.doFinal(ciphertext).toString(Charset.forName("UTF-8"))
    }

    fun save(ciphertextWrapper: CiphertextWrapper, context: Context, filename: String, mode: Int, prefKey: String) {
        // load and remove2 must be given the same filename, mode and prefKey to find this entry
        // again.
        val ciphertextWrapperJson = gson.toJson(ciphertextWrapper)

        val sharedPreferences = context.getSharedPreferences(filename, mode)
        sharedPreferences.edit()
            .putString(prefKey, ciphertextWrapperJson)
            .apply()
    }

    fun load(context: Context, filename: String, mode: Int, prefKey: String): CiphertextWrapper? {
        val sharedPreferences = context.getSharedPreferences(filename, mode)
        val ciphertextWrapperJson = sharedPreferences.getString(prefKey, null)
        // When nothing is stored the string is null, and Gson returns null for it.
        return gson.fromJson(ciphertextWrapperJson, CiphertextWrapper::class.java)
    }

    /**
     * With the key entry, ciphertext and alias all gone, the next initEncryptCipher generates a
     * new key.
     */
    override fun remove2(context: Context, filename: String, mode: Int, prefKey: String) {
        deleteSecretKey()
        context.getSharedPreferences(filename, mode).edit().remove(prefKey).apply()
        keyPrefs.deleteKey()
    }

    private class SecretKeyPreferences(context: Context) : PreferenceStore {
        /**
         * Uses a fixed file and key name, so there is a single alias for the app, and each
         * createKey overwrites the previous one.
         */
        override val preferences: SharedPreferences = context.getSharedPreferences("SECRET_KEY_PREFERENCE", Context.MODE_PRIVATE)
        fun sharedPreferences(): SharedPreferences = preferences

        fun createKey(): String {
            // A random UUID gives each generated key its own keystore entry.
            val alias = UUID.randomUUID().toString()
            sharedPreferences().edit().putString("SECRET_KEY", alias).apply()
            return alias
        }

        fun deleteKey() {
            sharedPreferences().edit().remove("SECRET_KEY").apply()
        }

        /**
         * Null before any key is created or after deleteKey.
         */
        fun getKeyAlias() = sharedPreferences().getString("SECRET_KEY", null)
    }
}
