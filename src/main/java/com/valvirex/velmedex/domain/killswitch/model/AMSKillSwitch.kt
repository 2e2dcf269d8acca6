package com.valvirex.velmedex.domain.killswitch.model

import androidx.annotation.Keep

/**
 * The kill switch state the content service reports for a brand on Android: the lowest version
 * still served, whether this version must update, and the message to show the shopper.
 */
@Keep
data class AMSKillSwitch(
    val minimumVersion: String? = null,
    val forceUpdate: Boolean? = null,
    val userMessage: String? = null,
)
