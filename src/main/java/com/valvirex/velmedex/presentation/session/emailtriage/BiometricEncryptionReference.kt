package com.valvirex.velmedex.presentation.session.emailtriage

import biometric.BiometricCryptoController

internal class BiometricEncryptionReference(private val receiver: Any?) : Function1<BiometricCryptoController.EncryptionResult, Unit> {

    /**
     * Each encryption result is forwarded to the bound fragment; the cast throws
     * ClassCastException for any other receiver type.
     */
    override fun invoke(p1: BiometricCryptoController.EncryptionResult) {
        (receiver as EmailTriageFragment).onBiometricEncryption(p1)
    }
}
