package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import biometric.BiometricCryptoController

/**
 * Forwards each biometric encryption result unchanged to
 * AccountFragment.onEncryptionStatusCallback, so the fragment's handler can be passed around as a
 * plain function value.
 */
internal class EncryptionStatusCallback(
    private val receiver: AccountFragment
) : Function1<BiometricCryptoController.EncryptionResult, Unit> {
  override fun invoke(status: BiometricCryptoController.EncryptionResult) {
    receiver.onEncryptionStatusCallback(status)
  }
}
