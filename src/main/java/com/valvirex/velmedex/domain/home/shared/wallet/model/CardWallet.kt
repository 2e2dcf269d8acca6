/*
 * A card in the wallet with its brand, last four digits and cash rewards.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

data class CardWallet(
    val brand: String,
    val lastFourDigits: String,
    val cashRewards: List<CashReward>
)
