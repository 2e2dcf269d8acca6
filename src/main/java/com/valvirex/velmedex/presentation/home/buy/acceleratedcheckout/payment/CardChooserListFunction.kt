/*
 * Turns the fragment's initOrUpdateCardChooserList into a function of a ChooserItem list, so each
 * list, including an empty one, goes straight to the fragment.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.payment

import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

internal class CardChooserListFunction(private val receiver: PaymentMethodBottomSheetDialogFragment) : kotlin.jvm.functions.Function1<kotlin.collections.List<ChooserItem>, kotlin.Unit> {
    fun forwardCardChooserList(chooserState: List<ChooserItem>) {
        receiver.initOrUpdateCardChooserList(chooserState)
    }

    /**
     * Passes the same list reference, with no copy made.
     */
    override fun invoke(chooserState: List<ChooserItem>) {
        forwardCardChooserList(chooserState)
    }
}
