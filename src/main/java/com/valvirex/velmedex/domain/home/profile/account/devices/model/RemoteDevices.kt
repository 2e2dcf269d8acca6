package com.valvirex.velmedex.domain.home.profile.account.devices.model

/**
 * The account's signed-in sessions on other devices (account security screen).
 */
data class RemoteDevices(
    val sessions: List<RemoteSession>,
)

data class RemoteSession(
    val type: String,
    val userAgent: String,
    val lastActivityTime: String,
)
