/*
 * Holds OS details for validation; osName defaults to ANDROID, osVersion is required.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class ValidationData(
    val osName: String = "ANDROID",
    val osVersion: String,
)
