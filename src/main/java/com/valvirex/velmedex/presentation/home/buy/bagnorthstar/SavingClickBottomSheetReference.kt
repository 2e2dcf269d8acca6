package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Equality and reflection on this reference rely on the arity, name and signature string matching
 * onSavingClickBottomSheet.
 */
internal class SavingClickBottomSheetReference(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    MyBagNorthStarFragment::class.java,
    "onSavingClickBottomSheet",
    "onSavingClickBottomSheet(Lcom/valvirex/velmedex/presentation/home/shared/dropship/model/MyBagUIModel\$MyBagShippingNorthStarLeftAlignedProductCardItem\$SavingLeftAligned;)V",
    0
), Function1<MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned, Unit> {
    fun handleSavingClickBottomSheet(savingLeftAligned: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) {
        (this.receiver as MyBagNorthStarFragment).onSavingClickBottomSheet(
            savingLeftAligned
        )
    }

    /**
     * Routes through handleSavingClickBottomSheet so both entry points share one cast and call.
     */
    override fun invoke(savingLeftAligned: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) {
        handleSavingClickBottomSheet(savingLeftAligned)
    }

}
