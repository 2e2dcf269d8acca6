package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import biometric.BiometricCryptoController.EncryptionResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BiometricEncryptionObserver
    constructor(obj: Any?) : (EncryptionResult) -> Unit,
    FunctionReferenceImpl(
        1,
        obj,
        OtpResetNewPasswordFragment::class.java,
        "onBiometricEncryption",
        "onBiometricEncryption(Lcom/valvirex/velmedex/presentation/session/profile/biometrics/BiometricPromptManagerImpl\$BiometricEncryptionStatus;)V",
        0,
    ) {
    // Forwards the result to the receiver's onBiometricEncryption; invoking throws
    // ClassCastException if the bound receiver is not an OtpResetNewPasswordFragment.
    public override fun invoke(p0: EncryptionResult) {
        (this.receiver as OtpResetNewPasswordFragment).onBiometricEncryption(p0)
    }
}
