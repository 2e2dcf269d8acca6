/*
 * Turns the fragment's bottom-sheet saving handler into a callback for left-aligned saving items,
 * so an adapter can report which saving was tapped; invoke goes through
 * handleSavingClickBottomSheet.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class SavingClickBottomSheetReference(
    private val receiver: Any
) : Function1<MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned, Unit> {
    /**
     * The item is passed through untouched; the receiver cast is checked on each call and throws
     * if the receiver is not MyBagNorthStarFragment.
     */
    fun handleSavingClickBottomSheet(savingLeftAligned: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) {
        (this.receiver as MyBagNorthStarFragment).onSavingClickBottomSheet(
            savingLeftAligned
        )
    }

    override fun invoke(savingLeftAligned: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) {
        handleSavingClickBottomSheet(savingLeftAligned)
    }

}
