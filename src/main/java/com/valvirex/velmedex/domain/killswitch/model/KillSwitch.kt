package com.valvirex.velmedex.domain.killswitch.model

/**
 * What the app does with the kill switch state: whether this version must update, and the message
 * to show the shopper.
 */
data class KillSwitch(
    val forceUpdate: Boolean?,
    val userMessage: String?,
)
