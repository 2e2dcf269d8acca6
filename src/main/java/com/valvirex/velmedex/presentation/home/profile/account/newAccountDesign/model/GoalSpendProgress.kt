package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model

/**
 * How far the customer's spend has come towards the next tier.
 */
data class GoalSpendProgress(
    val currentSpend: Int,
    val goalSpend: Int
)
