package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model

import android.text.SpannableString

/**
 * The rows of the store credit card list on the payment methods page: a title, then one row per
 * card (BarclaysCardWalletMapper.buildBarclaysCardItems).
 */
sealed class BarclaysCardItem {

    /** A row's identity for the list's diff: the title's text, a card's account id. */
    abstract val id: String

    data class BarclaysTitle(val title: String) : BarclaysCardItem() {
        override val id: String get() = title
    }

    data class BarclaysCard(val accountId: String, val nameCard: SpannableString) : BarclaysCardItem() {
        override val id: String get() = accountId
    }
}
