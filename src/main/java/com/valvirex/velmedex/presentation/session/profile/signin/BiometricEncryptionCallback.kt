/*
 * Forwards the outcome of a biometric encryption to the sign-in fragment's onBiometricEncryption
 * handler as a plain function.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import biometric.BiometricCryptoController

class BiometricEncryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricCryptoController.EncryptionResult) -> Unit {
    override fun invoke(status: BiometricCryptoController.EncryptionResult) {
        receiver.onBiometricEncryption(status)
    }
}
