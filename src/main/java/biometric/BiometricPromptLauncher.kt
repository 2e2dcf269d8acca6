/*
 * Bridges androidx BiometricPrompt to plain Kotlin callbacks. createBiometricPrompt ties the
 * callbacks to the activity, and createPromptInfo sets the dialog's texts and rules. The caller
 * passes the prompt info to the prompt's authenticate call.
 */
package biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.valvirex.mobile.gap.R

/**
 * Builds the biometric prompt (strong biometrics, with a cancel button) whose callbacks go to the
 * given functions on the main thread.
 */
object BiometricPromptLauncher {

    fun createBiometricPrompt(
        activity: FragmentActivity,
        onAuthenticationSucceeded: (BiometricPrompt.AuthenticationResult) -> Unit,
        onAuthenticationError: (Int, String) -> Unit,
        onAuthenticationFailed: () -> Unit,
    ): BiometricPrompt {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onAuthenticationSucceeded(result)

            // errorCode is one of BiometricPrompt's ERROR_ constants; for example, tapping the
            // cancel button gives ERROR_NEGATIVE_BUTTON. errString is turned into a String for the
            // lambda.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                onAuthenticationError(errorCode, errString.toString())

            // Fires when a biometric was read but not recognised. The prompt stays open, whereas
            // an error ends it.
            override fun onAuthenticationFailed() = onAuthenticationFailed()
        }
        return BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
    }

    /**
     * Only strong biometrics are allowed. Without device credential, the builder requires a
     * negative button text. Turning confirmation off lets a passive match, such as a face, finish
     * without a tap.
     */
    fun createPromptInfo(activity: FragmentActivity): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_prompt_title))
            .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
            .setNegativeButtonText(activity.getString(R.string.biometric_prompt_cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setConfirmationRequired(false)
            .build()
}
