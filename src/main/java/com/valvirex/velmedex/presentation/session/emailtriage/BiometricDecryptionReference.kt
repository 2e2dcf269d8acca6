/*
 * Forwards each biometric decryption result to the onBiometricDecryption handler of the fragment.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import biometric.BiometricCryptoController

internal class BiometricDecryptionReference(private val receiver: Any?) : Function1<BiometricCryptoController.DecryptionResult, Unit> {

    /**
     * The receiver must be an EmailTriageFragment, because any other receiver, including null,
     * makes the cast throw.
     */
    override fun invoke(status: BiometricCryptoController.DecryptionResult) {
        (receiver as EmailTriageFragment).onBiometricDecryption(status)
    }
}
