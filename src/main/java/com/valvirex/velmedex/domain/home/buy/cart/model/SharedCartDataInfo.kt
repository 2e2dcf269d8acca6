package com.valvirex.velmedex.domain.home.buy.cart.model

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet

/**
 * The loaded cart with what the bag view model knows beside it (pickup stores, the loyalty
 * free-shipping threshold, sign-in, points, wallet and offers), handed to the bag contents source.
 */
data class SharedCartDataInfo(
    val cartData: CartData,
    val storesMap: Map<String, PickupType.SimpleStoreInfo?>,
    val freeShippingThreshold: Double,
    val isAuthenticated: Boolean,
    val pointsConversionList: ConversionListItems,
    val activePoints: Int?,
    val wallet: Wallet?,
    val mtlOffers: List<MultiTenderOffersModel>?
)
