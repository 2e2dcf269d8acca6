package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arguments run View, then saving short copy, in both Function2 and the signature string.
 */
internal class SavingClickReference(
    receiver: Any
) : FunctionReferenceImpl(
    2,
    receiver,
    MyBagNorthStarFragment::class.java,
    "onSavingClick",
    "onSavingClick(Landroid/view/View;Ljava/lang/String;)V",
    0
), Function2<View, String, Unit> {
    fun handleSavingClick(view: View, savingShortCopy: String) {
        (this.receiver as MyBagNorthStarFragment).onSavingClick(view, savingShortCopy)
    }

    /**
     * Delegates to handleSavingClick, which holds the cast.
     */
    override fun invoke(view: View, savingShortCopy: String) {
        handleSavingClick(view, savingShortCopy)
    }

}
