package com.valvirex.velmedex.domain.home.buy.checkout.payment

/**
 * One sensitive value (a card number) sent to the vault; the answer carries the same index.
 */
data class VaultEntryBody(
    val index: Int,
    val value: String,
)
