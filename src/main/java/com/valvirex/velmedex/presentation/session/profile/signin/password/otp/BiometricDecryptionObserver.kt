package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import biometric.BiometricCryptoController.DecryptionResult
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BiometricDecryptionObserver
    constructor(obj: Any?) : (DecryptionResult) -> Unit,
    FunctionReferenceImpl(
        1,
        obj,
        OtpResetNewPasswordFragment::class.java,
        "onBiometricDecryption",
        "onBiometricDecryption(Lcom/valvirex/velmedex/presentation/session/profile/biometrics/BiometricPromptManagerImpl\$BiometricDecryptionStatus;)V",
        0,
    ) {
    // Forwards the result to the receiver's onBiometricDecryption; invoking throws
    // ClassCastException if the bound receiver is not an OtpResetNewPasswordFragment.
    public override fun invoke(p0: DecryptionResult) {
        (this.receiver as OtpResetNewPasswordFragment).onBiometricDecryption(p0)
    }
}
