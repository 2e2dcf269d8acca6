/*
 * The wallet owner's name, as WalletResponse.user carries it.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

data class UserWallet(
    val firstName: String,
    val lastName: String
)
