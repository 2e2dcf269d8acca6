/*
 * Each subtype is one row kind of the wallet list, and all except GeneralHeader and
 * WalletSeparator carry an int (position, action or actionCode) that identifies the row to click
 * handling. Rows are data classes compared by value; the separator is a single object.
 */
package com.valvirex.velmedex.presentation.home.shared

/**
 * Rows of the wallet screen. WalletItemBuilder and BarclaysCardWalletMapper build them; the
 * position/action of each row is the action code passed back to the click callback.
 */
sealed class WalletItem {

    data class GeneralHeader(val title: String) : WalletItem()

    /**
     * A single instance serves every separator row, so all separators are equal.
     */
    object WalletSeparator : WalletItem()

    /**
     * Subtitle and icon are optional and default to null, so a row can be built from header text
     * and position alone.
     */
    data class SimpleOption(
        val headerText: String,
        val subtitleText: String? = null,
        val iconResId: Int? = null,
        val position: Int
    ) : WalletItem()

    data class RewardOption(
        val headerText: String,
        val subtitle: String,
        val tintColor: Int,
        val amount: String?,
        val position: Int
    ) : WalletItem()

    data class ManageGapIncCardsOption(val position: Int) : WalletItem()

    data class ShopAndEarnOption(
        val headerText: CharSequence,
        val iconPointsResId: Int,
        val textPointsResId: Int,
        val iconFreeShippingResId: Int,
        val textFreeShippingResId: Int,
        val iconBirthdayDealsResId: Int,
        val textBirthdayDealsResId: Int,
        val position: Int
    ) : WalletItem()

    /**
     * Balances arrive as ready-to-show strings; accountId and nextPaymentDue may be null.
     */
    data class BarclaysCardItem(
        val id: String,
        val name: String,
        val drawableId: Int,
        val number: String,
        val accountId: String?,
        val action: Int,
        val isBrandTile: Boolean,
        val nextPaymentDue: String?,
        val availableBalance: String,
        val outstandingBalance: String
    ) : WalletItem()

    data class BarclaysStateOption(
        val title: String,
        val subtitle: String?,
        val iconId: Int,
        val actionCode: Int
    ) : WalletItem()
}
