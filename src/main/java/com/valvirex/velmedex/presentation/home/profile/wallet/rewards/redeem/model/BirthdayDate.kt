package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model

/**
 * Birthday row state: hide is true once the birthday is known, and the add button then goes away.
 */
data class BirthdayDate(
    val informationBox: String,
    val title: String,
    val addButtonText: CharSequence?,
    val hide: Boolean,
    val birthdayUrl: String
)
