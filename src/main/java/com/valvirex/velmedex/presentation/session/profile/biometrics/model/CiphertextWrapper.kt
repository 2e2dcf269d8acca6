package com.valvirex.velmedex.presentation.session.profile.biometrics.model

/**
 * A value encrypted behind the biometric prompt, with the IV its cipher generated; stored as JSON
 * and decrypted with a cipher built from the same IV.
 */
data class CiphertextWrapper(
    val ciphertext: ByteArray,
    val initializationVector: ByteArray,
) {
    override fun equals(other: Any?): Boolean =
        other is CiphertextWrapper && ciphertext.contentEquals(other.ciphertext) &&
            initializationVector.contentEquals(other.initializationVector)

    override fun hashCode(): Int = 31 * ciphertext.contentHashCode() + initializationVector.contentHashCode()
}
