package com.valvirex.velmedex.presentation.session.profile.signin

import biometric.BiometricCryptoController as BiometricPromptManagerImpl

class BiometricDecryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricPromptManagerImpl.DecryptionResult) -> Unit {
    /**
     * Passes each decryption status straight to onBiometricDecryption, holding the fragment
     * strongly.
     */
    override fun invoke(status: BiometricPromptManagerImpl.DecryptionResult) {
        receiver.onBiometricDecryption(status)
    }
}
