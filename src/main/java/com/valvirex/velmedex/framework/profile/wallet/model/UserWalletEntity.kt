package com.valvirex.velmedex.framework.profile.wallet.model

/**
 * The wallet owner's names, stored in the user_ columns of the wallet table.
 */
data class UserWalletEntity(
    val firstName: String,
    val lastName: String
)
