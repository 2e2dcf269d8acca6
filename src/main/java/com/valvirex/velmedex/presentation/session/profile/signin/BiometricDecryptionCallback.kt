package com.valvirex.velmedex.presentation.session.profile.signin

import biometrics.BiometricPromptManagerImpl

class BiometricDecryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricPromptManagerImpl.BiometricDecryptionStatus) -> Unit {
    /**
     * Passes each decryption status straight to onBiometricDecryption, holding the fragment
     * strongly.
     */
    override fun invoke(p1: BiometricPromptManagerImpl.BiometricDecryptionStatus) {
        receiver.onBiometricDecryption(p1)
    }
}
