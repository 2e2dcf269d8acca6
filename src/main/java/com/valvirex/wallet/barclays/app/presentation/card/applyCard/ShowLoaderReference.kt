/*
 * Function object that casts its receiver to ApplyCardWebViewActivity and forwards
 * showLoader(show).
 */
package com.valvirex.wallet.barclays.app.presentation.card.applyCard

internal class ShowLoaderReference(private val receiver: Any) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) = (receiver as ApplyCardWebViewActivity).showLoader(show)
}
