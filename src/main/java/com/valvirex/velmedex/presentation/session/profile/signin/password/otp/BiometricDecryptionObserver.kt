/*
 * Forwards each biometric decryption result to the receiver's onBiometricDecryption. The receiver
 * must be an OtpResetNewPasswordFragment, or the cast throws.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import biometric.BiometricCryptoController.DecryptionResult

internal class BiometricDecryptionObserver
    constructor(private val receiver: Any?) : (DecryptionResult) -> Unit {
    public override fun invoke(status: DecryptionResult) {
        (this.receiver as OtpResetNewPasswordFragment).onBiometricDecryption(status)
    }
}
