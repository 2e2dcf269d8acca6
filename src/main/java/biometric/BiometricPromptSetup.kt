/*
 * Contract for setting up a biometric prompt manager for an activity, given an analytics tracker
 * and profile feature flags. Results of encryption and decryption are reported through optional
 * callbacks.
 */
package biometric

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.analytics4.NewRelicTracker
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper

interface BiometricPromptSetup {
    /**
     * Both callbacks default to null, so callers that need neither result can omit them.
     */
    fun initBiometricPromptManager(context: Context,
                                   activity: FragmentActivity,
                                   newRelicClient: NewRelicTracker,
                                   profileFeatureFlagsHelper: ProfileFeatureFlagsHelper,
                                   encryptionStatusCallback: ((status: BiometricCryptoController.EncryptionResult) -> Unit)? = null,
                                   decryptionStatusCallback: ((status: BiometricCryptoController.DecryptionResult) -> Unit)? = null)
}
