package com.valvirex.velmedex.presentation.session.emailtriage

import biometric.BiometricCryptoController
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BiometricEncryptionReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    EmailTriageFragment::class.java,
    "onBiometricEncryption",
    "onBiometricEncryption(Lcom/valvirex/velmedex/presentation/session/profile/biometrics/BiometricPromptManagerImpl\$BiometricEncryptionStatus;)V",
    0
), Function1<BiometricCryptoController.BiometricEncryptionResult, Unit> {

    /**
     * Each encryption result is forwarded to the bound fragment; the cast throws
     * ClassCastException for any other receiver type.
     */
    override fun invoke(p1: BiometricCryptoController.BiometricEncryptionResult) {
        (receiver as EmailTriageFragment).onBiometricEncryption(p1)
    }
}
