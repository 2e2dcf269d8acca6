/*
 * Device details made of the IP address, OS name and OS version, each a non-null string.
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model

import androidx.annotation.Keep

@Keep
data class DeviceFingerPrint(
    val ipAddress: String,
    val osName: String,
    val osVersion: String
)
