package com.valvirex.velmedex.presentation.session.profile.signin

import biometric.BiometricCryptoController as BiometricPromptManagerImpl

class BiometricEncryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricPromptManagerImpl.EncryptionResult) -> Unit {
    /**
     * Passes each encryption status straight to onBiometricEncryption, holding the fragment
     * strongly.
     */
    override fun invoke(status: BiometricPromptManagerImpl.EncryptionResult) {
        receiver.onBiometricEncryption(status)
    }
}
