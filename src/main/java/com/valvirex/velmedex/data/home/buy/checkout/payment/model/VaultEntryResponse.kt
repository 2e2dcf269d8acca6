package com.valvirex.velmedex.data.home.buy.checkout.payment.model

/**
 * One vaulted value: its token (vault id) and the index of the value it was sent as.
 */
data class VaultEntryResponse(
    val vaultId: String,
    val index: Int,
)
