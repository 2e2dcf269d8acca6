/*
 * Request envelope that nests exactly one CardProvisioningData under a data field.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardProvisioningRequest(
    val data: CardProvisioningData
)
