/*
 * Forwards each biometric encryption result to the receiver's onBiometricEncryption. The receiver
 * must be an OtpResetNewPasswordFragment, or the cast throws.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import biometric.BiometricCryptoController.EncryptionResult

internal class BiometricEncryptionObserver
    constructor(private val receiver: Any?) : (EncryptionResult) -> Unit {
    public override fun invoke(status: EncryptionResult) {
        (this.receiver as OtpResetNewPasswordFragment).onBiometricEncryption(status)
    }
}
