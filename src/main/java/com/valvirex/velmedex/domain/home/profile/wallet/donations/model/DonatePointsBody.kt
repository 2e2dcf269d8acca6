package com.valvirex.velmedex.domain.home.profile.wallet.donations.model

/**
 * Body of a points donation: the points given, their dollar amount and the chosen charity.
 */
data class DonatePointsBody(
    val points: Int,
    val amount: Int,
    val brand: String,
    val corporation: String,
    val type: String
)
