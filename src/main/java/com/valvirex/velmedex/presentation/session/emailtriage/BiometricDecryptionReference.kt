package com.valvirex.velmedex.presentation.session.emailtriage

import biometric.BiometricCryptoController
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BiometricDecryptionReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    EmailTriageFragment::class.java,
    "onBiometricDecryption",
    "onBiometricDecryption(Lcom/valvirex/velmedex/presentation/session/profile/biometrics/BiometricPromptManagerImpl\$BiometricDecryptionStatus;)V",
    0
), Function1<BiometricCryptoController.BiometricDecryptionResult, Unit> {

    /**
     * Each decryption result is forwarded to the bound fragment; the cast throws
     * ClassCastException for any other receiver type.
     */
    override fun invoke(p1: BiometricCryptoController.BiometricDecryptionResult) {
        (receiver as EmailTriageFragment).onBiometricDecryption(p1)
    }
}
