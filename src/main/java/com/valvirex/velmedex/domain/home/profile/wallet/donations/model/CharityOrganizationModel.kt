package com.valvirex.velmedex.domain.home.profile.wallet.donations.model

/**
 * A charity the customer can donate points to; name is shown in the picker and sent as the donation type.
 */
data class CharityOrganizationModel(
    val brand: String,
    val corporation: String,
    val name: String,
    val brandFull: String = "",
    val logo: String = ""
)
