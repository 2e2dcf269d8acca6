package com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model

import android.text.SpannableString

/**
 * The rows of the store credit card list on the payment methods page: a title, then one row per
 * card (BarclaysCardWalletMapper.buildBarclaysCardItems).
 */
sealed class BarclaysCardItem {

    data class BarclaysTitle(val title: String) : BarclaysCardItem()

    data class BarclaysCard(val accountId: String, val nameCard: SpannableString) : BarclaysCardItem()
}
