package com.valvirex.velmedex.presentation.session.profile.signin

import biometrics.BiometricPromptManagerImpl

class BiometricEncryptionCallback(private val receiver: SignInNativeFragment) :
    (BiometricPromptManagerImpl.BiometricEncryptionStatus) -> Unit {
    /**
     * Passes each encryption status straight to onBiometricEncryption, holding the fragment
     * strongly.
     */
    override fun invoke(p1: BiometricPromptManagerImpl.BiometricEncryptionStatus) {
        receiver.onBiometricEncryption(p1)
    }
}
