/*
 * Wraps the fragment's biometric callback as a function value, passing each encryption result to
 * onBiometricEncryption.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import biometric.BiometricCryptoController.EncryptionResult

internal class BiometricEncryptionReference(private val fragment: RegisterFragment) :
	(EncryptionResult) -> Unit {
	override fun invoke(status: EncryptionResult) {
		this.fragment.onBiometricEncryption(status)
	}
}
