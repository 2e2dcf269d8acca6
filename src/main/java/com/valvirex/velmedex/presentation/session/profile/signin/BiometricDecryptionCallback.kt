/*
 * Forwards the outcome of a biometric decryption to the sign-in fragment's onBiometricDecryption
 * handler as a plain function.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import biometric.BiometricCryptoController

class BiometricDecryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricCryptoController.DecryptionResult) -> Unit {
    override fun invoke(status: BiometricCryptoController.DecryptionResult) {
        receiver.onBiometricDecryption(status)
    }
}
