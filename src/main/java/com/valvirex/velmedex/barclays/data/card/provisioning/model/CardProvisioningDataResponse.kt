/*
 * One provisioning result: activationData is always present, while the encrypted pass data,
 * ephemeral public key, phone and customer address may each be null.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardProvisioningDataResponse(
    val encryptedPassData: String?,
    val ephemeralPublicKey: String?,
    val activationData: String,
    val phone: String?,
    val customerAddress: CardProvisioningAddressResponse?
)
