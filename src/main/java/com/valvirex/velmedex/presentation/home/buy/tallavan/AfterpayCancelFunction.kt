/*
 * Acts as AfterpayHelper's onCancelled callback, passing the Intent to the activity's
 * onCancellationAfterpayCallback.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import android.content.Intent

class AfterpayCancelFunction(private val receiver: TallaVanActivity) :
        (Intent) -> Unit {
    override fun invoke(it: Intent) {
        receiver.onCancellationAfterpayCallback(it)
    }
}
