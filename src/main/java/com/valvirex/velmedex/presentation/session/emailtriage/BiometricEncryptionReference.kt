/*
 * Forwards each biometric encryption result to the onBiometricEncryption handler of the fragment.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import biometric.BiometricCryptoController

internal class BiometricEncryptionReference(private val receiver: Any?) : Function1<BiometricCryptoController.EncryptionResult, Unit> {

    /**
     * The receiver must be an EmailTriageFragment, because any other receiver, including null,
     * makes the cast throw.
     */
    override fun invoke(status: BiometricCryptoController.EncryptionResult) {
        (receiver as EmailTriageFragment).onBiometricEncryption(status)
    }
}
