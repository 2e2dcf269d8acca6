/*
 * Response envelope whose data list holds zero or more CardProvisioningDataResponse entries.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardProvisioningResponse(
    val data: List<CardProvisioningDataResponse>
)
