package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model

/**
 * One mark on the points bar: the reward in dollars, the points it takes and the mark's colour.
 */
data class LoyaltyStep(
    val dollar: String,
    val points: String,
    val backgroundColor: Int
)
