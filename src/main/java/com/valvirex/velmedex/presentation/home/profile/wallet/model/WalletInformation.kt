package com.valvirex.velmedex.presentation.home.profile.wallet.model

import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.shared.model.BarclaysCardsModel

/**
 * What the wallet screens show: the customer's wallet (null when signed out) and the store credit
 * cards signed in with the card partner.
 */
data class WalletInformation(
    val wallet: Wallet?,
    val barclaysCardInfo: BarclaysCardsModel?
)
