/*
 * Collects the card-promo result for a bag and republishes the bag through callNotifyBagChanges.
 * On success it replaces any card promo items with one newly mapped from the result, the price and
 * the wallet user's first name. On any other result it republishes the original contents
 * unchanged.
 */
package com.valvirex.velmedex.presentation.home.mybag

import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet

import kotlinx.coroutines.flow.FlowCollector

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success as Success2

import result.ApiError as ErrorInfo

class BagContentsWalletCollector(
    private val contents: MyBagContentsModel,
    private val model: BagSharedViewModel,
    private val price: Double?,
    private val wallet: Wallet?,
) : FlowCollector<Result2<MyBagModel.MyBagCardPromo, ErrorInfo>> {
    override suspend fun emit(value: Result2<MyBagModel.MyBagCardPromo, ErrorInfo>) {
        if (value is Success2) {
            // Works on a copy, so the captured contents list is not altered. The other six fields
            // are carried over into the new model as they are.
            val list = contents.myBagItems.toMutableList()
            //Replace the existing card promo item
            // Every card promo item is removed, wherever it sits in the list.
            list.removeAll { it is MyBagModel.CardPromoItem }
            // Price and wallet may both be null. A null wallet or user gives a null first name.
            // When the mapper returns null, the bag ends up with no card promo item at all.
            val newCardPromo = model.cardPromoUiMapper.map(
                value.value as MyBagModel.MyBagCardPromo,
                price,
                wallet?.user?.firstName
            )
            if (newCardPromo != null) {
                list.add(newCardPromo)
            }
            model.callNotifyBagChanges(
                MyBagContentsModel(
                    list,
                    contents.savedItems,
                    contents.outOfStockItems,
                    contents.outOfStockSavedItems,
                    contents.isFreeShipping,
                    contents.freeShippingThreshold,
                    contents.bagType
                )
            )
        } else {
            model.callNotifyBagChanges(contents)
        }
    }
}
