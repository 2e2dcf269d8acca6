/*
 * Acts as AfterpayHelper's onSuccess callback, passing the result Intent to the activity's
 * onSuccessAfterpayCallback.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan

import android.content.Intent

class AfterpaySuccessFunction(private val receiver: TallaVanActivity) :
        (Intent) -> Unit {
    override fun invoke(it: Intent) {
        receiver.onSuccessAfterpayCallback(it)
    }
}
