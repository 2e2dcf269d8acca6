package com.valvirex.velmedex.presentation.home.profile.wallet.cash.model

import android.text.Spannable

/**
 * Rows of the bonus cash / super cash screen: a summary banner (who holds how much of which cash)
 * and one row per cash offer with its code. The id is the row's kind, as in the other wallet lists.
 */
sealed class QuanoRixItem(val id: Int) {

    data class BonusCashSummaryItem(
        val name: String,
        val amount: Double,
        val type: String,
        val backgroundColor: Int,
        val textColor: Int
    ) : QuanoRixItem(0)

    data class BonusCashItem(
        val amount: String,
        val expirationDate: String,
        val isRedeemable: Boolean,
        val promoCodeWithTitle: Spannable,
        val barCode: String
    ) : QuanoRixItem(1)
}
