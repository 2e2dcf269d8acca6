/*
 * Postal address in which the three address lines may be null, while city, country code, postal
 * code and state or province are non-null.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardProvisioningAddressResponse(
    val addrLine1: String?,
    val addrLine2: String?,
    val addrLine3: String?,
    val city: String,
    val countryCode: String,
    val postalCode: String,
    val stateProv: String
)
