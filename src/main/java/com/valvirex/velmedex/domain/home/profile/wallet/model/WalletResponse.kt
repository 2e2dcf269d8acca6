package com.valvirex.velmedex.domain.home.profile.wallet.model

import com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.MultiTenderLoyalty
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.UserWallet

/**
 * Body of GET ux/mobile/v2/user/value-center; WalletMapper stores it and reads it back as a Wallet.
 */
data class WalletResponse(
    val user: UserWallet,
    val offers: List<OffersWallet>?,
    val cards: List<CardWallet>?,
    val mtl: MultiTenderLoyalty,
    val hasCustomerValue: Boolean,
    val hasOffers: Boolean,
    val hasCards: Boolean,
    val hasMtl: Boolean?
)
