package com.valvirex.velmedex.presentation.session.profile.signin

import biometric.BiometricCryptoController as BiometricPromptManagerImpl

class BiometricDecryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricPromptManagerImpl.DecryptionResult) -> Unit {
    /**
     * Passes each decryption status straight to onBiometricDecryption, holding the fragment
     * strongly.
     */
    override fun invoke(p1: BiometricPromptManagerImpl.DecryptionResult) {
        receiver.onBiometricDecryption(p1)
    }
}
