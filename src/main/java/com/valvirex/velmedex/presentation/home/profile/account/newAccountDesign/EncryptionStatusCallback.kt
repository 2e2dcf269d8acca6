package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import biometric.BiometricCryptoController as BiometricPromptManagerImpl

/**
 * Relays each biometric encryption status, unchanged, to onEncryptionStatusCallback on the held
 * fragment.
 */
internal class EncryptionStatusCallback(
    private val receiver: AccountFragment
) : Function1<BiometricPromptManagerImpl.EncryptionResult, Unit> {
  override fun invoke(status: BiometricPromptManagerImpl.EncryptionResult) {
    receiver.onEncryptionStatusCallback(status)
  }
}
