package com.valvirex.velmedex.domain.home.buy.cart.model

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet

/**
 * SharedCartDataInfo composed with what the bag contents source works out for it (Afterpay copy,
 * shipping banner, single-brand check, tender-shift message, card-member exclusive items): what
 * the bag's UI mappers read.
 */
data class CartDataComposedWithNewData(
    val cartData: CartData,
    val storesMap: Map<String, PickupType.SimpleStoreInfo>,
    val freeShippingThreshold: Double,
    val afterpayCopyState: AfterpayCopyState,
    val isAuthenticated: Boolean,
    val pointsConversionList: ConversionListItems,
    val shippingHeaderInfo: ShippingHeaderInfo,
    val activePoints: Int?,
    val wallet: Wallet?,
    val mtlOffers: List<MultiTenderOffersModel>?,
    val isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
    val tenderShiftMessage: String? = null,
    val cardMemberExclusiveItemIds: Set<String> = emptySet(),
    /** The cart's out-of-stock lines as bag items, for the product cards that flag them; null when none were given. */
    val outOfStockItems: List<MyBagModel.MyBagItem>? = null
) : CartDomainData {

    val cardmemberExclusiveItems: Set<String>
        get() = cardMemberExclusiveItemIds
}
