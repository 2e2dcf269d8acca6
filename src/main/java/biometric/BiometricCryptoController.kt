package biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import monitoringevents.AnalyticsEvent
import app.analytics.errors.BiometricAuthError
import app.analytics4.NewRelicTracker
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.presentation.session.profile.biometrics.model.CiphertextWrapper
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * Call initBiometricPromptManager before any other method; the lateinit storage and references
 * throw if they are read before it runs.
 */
class BiometricCryptoController : BiometricPromptSetup {

    private lateinit var cryptographyManager : BiometricCipherStorage
    private var ciphertextWrapper      : CiphertextWrapper? = null
    private var pendingPlainText       : String? = null
    private var analyticsClient        : NewRelicTracker? = null
    private var featureFlagsHelper     : ProfileFeatureFlagsHelper? = null

    /**
     * Context and activity are held weakly, so this controller does not keep them alive. If they
     * have been collected, the start methods return without invoking any callback.
     */
    private lateinit var contextRef    : WeakReference<Context>
    private lateinit var activity      : WeakReference<FragmentActivity>

    private var encryptionCallback     : ((EncryptionResult) -> Unit)? = null
    private var decryptionCallback     : ((DecryptionResult) -> Unit)? = null

    override fun initBiometricPromptManager(
        context: Context,
        activity: FragmentActivity,
        newRelicClient: NewRelicTracker,
        profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
        encryptionStatusCallback: ((EncryptionResult) -> Unit)?,
        decryptionStatusCallback: ((DecryptionResult) -> Unit)?
    ) {
        // A repeat call replaces every reference and callback, and builds a new
        // BiometricCipherStorage.
        contextRef = WeakReference(context)
        this.activity = WeakReference(activity)
        analyticsClient = newRelicClient
        featureFlagsHelper = profileFeatureFlagsHelper
        encryptionCallback = encryptionStatusCallback
        decryptionCallback = decryptionStatusCallback
        cryptographyManager = BiometricCipherStorage(context, Gson())
    }

    /*
 * Checks whether strong biometric authentication is available.
 * Reports the returned status code when it is not.
 */
    fun isBiometricAvailable(): Boolean {
        // Returns false without reporting when the context is gone. Otherwise the reported error
        // code is the BiometricManager status, not -1.
        contextRef.get()?.let {
            val canAuthenticate = BiometricManager.from(it).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
                reportError("Biometric Check for Availability", canAuthenticate, "Biometric authentication is not supported")
            }
            return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
        }
        return false
    }

    /*
     * Shows the biometric prompt if possible to use
     * Shows the biometric prompt if possible to use, and kicks off the biometric prompt for
     * decryption
     */
    fun startDecryption() {
        trackDecryptEvent("started")
        // "started" is tracked before this check, so a cleared activity leaves a started event
        // with no outcome and no callback.
        val activity = activity.get() ?: return
        val context = contextRef.get() ?: return
        // The file name, mode and key must match those passed to save in encryptAndStoreValue, or
        // the stored wrapper is never found.
        val wrapper = cryptographyManager.load(context, "biometric_prefs", 0,
            "ciphertext_wrapper_key")

        // A missing stored wrapper and a null cipher both end as FailedBiometricSignatureChanged,
        // so callers cannot tell them apart.
        if (wrapper == null) {
            failDecryptSignatureChanged("CipherTextWrapper is null")
            return
        }
        // Kept so the success callback decrypts the same ciphertext whose IV set up the cipher.
        ciphertextWrapper = wrapper

        val cipher = cryptographyManager.initDecryptCipher(wrapper.initializationVector)
        if (cipher == null) {
            failDecryptSignatureChanged("CryptoObject or Cipher is null")
            return
        }
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)

        val biometricPrompt = BiometricPromptLauncher.createBiometricPrompt(
                activity = activity,
                onAuthenticationSucceeded = ::decryptServerTokenFromStorage,
                onAuthenticationError = ::handleDecryptionErrorWithErrorCode,
                onAuthenticationFailed = { decryptionCallback?.invoke(DecryptionResult.Failed) })
        val promptInfo = BiometricPromptLauncher.createPromptInfo(activity)
        biometricPrompt.authenticate(promptInfo, cryptoObject)
    }

    /*
  * Shows the biometric prompt if possible to use
  * Shows the biometric prompt if possible to use, and kicks off the biometric prompt for
  * encryption
  */
    fun startEncryption(valueToEncrypt: String) {
        trackEncryptEvent("started")
        val activity = activity.get() ?: return
        // Set before the prompt, so a second startEncryption before the first finishes replaces
        // the value that gets encrypted.
        pendingPlainText = valueToEncrypt
        val cipher = cryptographyManager.initEncryptCipher()
        val cryptoObject = BiometricPrompt.CryptoObject(cipher)

        val biometricPrompt = BiometricPromptLauncher.createBiometricPrompt(
                activity = activity,
                onAuthenticationSucceeded = ::encryptAndStoreValue,
                onAuthenticationError = ::handleBiometricEncryptionErrorWithErrorCode,
                onAuthenticationFailed = { encryptionCallback?.invoke(EncryptionResult.Failed) }
        )
        val promptInfo = BiometricPromptLauncher.createPromptInfo(activity)
        biometricPrompt.authenticate(promptInfo, cryptoObject)
    }

    /*
  * User cancellation and the negative button count as a cancel; any other error code is
  * passed on to the decryption callback and reported.
  */
    private fun handleDecryptionErrorWithErrorCode(errorCode: Int, errString: String) {
        when (errorCode) {
            // Cancellation is tracked as an event, not reported as an error.
            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                decryptionCallback?.invoke(DecryptionResult.CancelledByUser)
                trackDecryptEvent("cancelled")
            }
            else -> {
                decryptionCallback?.invoke(DecryptionResult.Error(errorCode, errString))
                reportDecryptError(errorCode, errString)
            }
        }
    }

    /*
   * Decrypts the stored ciphertext with the cipher of the authentication result and passes
   * the decrypted value to the decryption callback.
   */
    private fun decryptServerTokenFromStorage(authResult: BiometricPrompt.AuthenticationResult) {
        // The cipher used here is the one from the CryptoObject returned with the authentication
        // result, which was built from the cached wrapper's IV.
        ciphertextWrapper?.let { textWrapper ->
            authResult.cryptoObject?.cipher?.let {
                val plaintext = cryptographyManager.decrypt(textWrapper.ciphertext, it)
                decryptionCallback?.invoke(DecryptionResult.Succeeded(plaintext))
                trackDecryptEvent("completed")
            } ?: run {
                decryptionCallback?.invoke(DecryptionResult.Error(errorMessage = "CryptoObject or Cipher is null"))
                reportDecryptError(errorMessage = "CryptoObject or Cipher is null")
            }
        } ?: run {
            decryptionCallback?.invoke(DecryptionResult.Error(errorMessage = "CipherTextWrapper is null"))
            reportDecryptError(errorMessage = "CipherTextWrapper is null")
        }
    }

    /*
  * User cancellation and the negative button count as a cancel; any other error code is
  * passed on to the encryption callback and reported.
  */
    private fun handleBiometricEncryptionErrorWithErrorCode(errorCode: Int, errString: String) {
        when (errorCode) {
            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                encryptionCallback?.invoke(EncryptionResult.CancelledByUser)
                trackEncryptEvent("cancelled")
            }
            else -> {
                encryptionCallback?.invoke(EncryptionResult.Error(errorCode, errString))
                reportEncryptError(errorCode, errString)
            }
        }
    }

    /*
    * Encrypts the pending plain-text value with the authenticated cipher and stores it
   */
    private fun encryptAndStoreValue(authResult: BiometricPrompt.AuthenticationResult) {
        val context = contextRef.get()
        val cipher = authResult.cryptoObject?.cipher
        if (cipher != null && context != null) {
            pendingPlainText?.let { plainText ->
                val cipherWrapper = cryptographyManager.encrypt(plainText, cipher)
                // This overwrites any previously stored wrapper under the same key.
                cryptographyManager.save(
                        cipherWrapper, context, "biometric_prefs", 0,
                        "ciphertext_wrapper_key"
                )
                // Cleared only after a successful save; on the error paths the pending value stays
                // set.
                pendingPlainText = null
                encryptionCallback?.invoke(EncryptionResult.Succeeded)
                trackEncryptEvent("completed")
            } ?: run {
                encryptionCallback?.invoke(EncryptionResult.Error(errorMessage = "There was no value found to encrypt"))
                reportEncryptError(errorMessage = "There was no value found to encrypt")
            }
        } else {
            encryptionCallback?.invoke(EncryptionResult.Error(errorMessage = "Error encrypting value. Cipher or context null"))
            reportEncryptError(errorMessage = "Error encrypting value. Cipher or context null")
        }
    }

    private fun failDecryptSignatureChanged(errorMsg: String) {
        decryptionCallback?.invoke(DecryptionResult.FailedBiometricSignatureChanged)
        // No separator is added, so a null wrapper reports "Could not show biometrics because
        // biometric signature changed.CipherTextWrapper is null".
        reportDecryptError(errorMessage = "Could not show biometrics because biometric signature changed.$errorMsg")
    }

    private fun reportDecryptError(errorCode: Int? = null, errorMessage: String) {
        reportError("Biometric Decryption", errorCode, errorMessage)
    }

    private fun reportEncryptError(errorCode: Int? = null, errorMessage: String) {
        reportError("Biometric Encryption", errorCode, errorMessage)
    }

    private fun reportError(biometricType: String, errorCode: Int?, errorMessage: String) {
        // A missing code is recorded as -1, the same default the Error results use.
        analyticsClient?.recordBreadcrumb(BiometricAuthError(errorCode
                ?: -1, errorMessage, biometricType))
    }

    sealed class DecryptionResult {
        // Returned with the decrypted value after a successful authentication
        data class Succeeded(val decryptedValue: String) : DecryptionResult()

        // Returned when the stored ciphertext or the decryption cipher is not available
        data object FailedBiometricSignatureChanged : DecryptionResult()

        // Returned when the user cancels the prompt or presses its negative button
        data object CancelledByUser : DecryptionResult()

        // Returned when an authentication attempt fails
        data object Failed : DecryptionResult()

        // Returned for any other error, with its code when there is one
        data class Error(
                val code: Int = -1,
                val errorMessage: String
        ) : DecryptionResult()
    }

    sealed class EncryptionResult {
        // Returned once the value has been encrypted and stored
        data object Succeeded : EncryptionResult()

        // Returned when the user cancels the prompt or presses its negative button
        data object CancelledByUser : EncryptionResult()

        // Returned for any other error, with its code when there is one
        data class Error(
                val code: Int = -1,
                val errorMessage: String
        ) : EncryptionResult()

        // Returned when an authentication attempt fails
        data object Failed : EncryptionResult()
    }

    private fun trackEncryptEvent(state: String) {
        analyticsClient?.recordEvent(AnalyticsEvent.AuthStateEvent("Biometrics enrollment", state))
    }

    private fun trackDecryptEvent(state: String) {
        analyticsClient?.recordEvent(AnalyticsEvent.AuthStateEvent("Returning customer using biometrics", state))
    }
}
