package com.valvirex.velmedex.domain.home.profile.account.devices.model

/**
 * The answer to signing the account out of its other devices; status is "success" when done.
 */
data class Revocation(
    val status: String,
)
