package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model

import android.text.Spannable

/**
 * A birthday offer available this month, with its code and barcode for the show-code action.
 */
data class BirthdayInCurrentMonth(
    val title: String,
    val button: Spannable,
    val promoCode: Spannable,
    val rangeAvailable: String?,
    val viewDetails: Spannable,
    val legalTerms: String,
    val barcode: String
)
