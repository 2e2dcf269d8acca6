/*
 * Provisioning payload that pairs an account and wallet with an eligibility token, the device
 * name, OS name and version, and a source channel, all non-null strings.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class CardProvisioningData(
    val accountId: String,
    val deviceName: String,
    val eligibilityToken: String,
    val osName: String,
    val osVersion: String,
    val sourceChannel: String,
    val walletId: String
)
