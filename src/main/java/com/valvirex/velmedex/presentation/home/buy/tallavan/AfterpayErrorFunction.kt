/*
 * Acts as AfterpayHelper's onError callback, handing the ErrorState to the activity's
 * onErrorDataAfterpayCallback.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import com.valvirex.velmedex.presentation.home.buy.checkout.afterpay.AfterpayHelper

class AfterpayErrorFunction(private val receiver: TallaVanActivity) :
        (AfterpayHelper.ErrorState) -> Unit {
    override fun invoke(it: AfterpayHelper.ErrorState) {
        receiver.onErrorDataAfterpayCallback(it)
    }
}
