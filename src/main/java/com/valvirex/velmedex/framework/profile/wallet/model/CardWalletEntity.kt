package com.valvirex.velmedex.framework.profile.wallet.model

/**
 * One store card with its cash rewards, kept in the cards column as JSON.
 */
data class CardWalletEntity(
    val brand: String,
    val lastFourDigits: String,
    val cashRewards: List<CashRewardEntity>
)
