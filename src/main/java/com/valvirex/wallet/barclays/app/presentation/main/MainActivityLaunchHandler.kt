/*
 * Reads launch arguments from an optional bundle, picks a payment mode from them, and hands
 * everything to MainActivity.handlePaymentLaunch together with the activity and environment. The
 * string passed to invoke is used only to choose the mode.
 */
package com.valvirex.wallet.barclays.app.presentation.main

import android.os.Bundle
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import resources.MakePaymentModes

internal class MainActivityLaunchHandler(
    private val bundle: Bundle?,
    private val activity: MainActivity,
    private val environment: BarclaysEnvironment,
) : Function1<String?, Unit> {
        override fun invoke(value: String?) {
            val cardIdByModel = bundle?.getString("ARG_KEY_CARD_ID")
            val brand = bundle?.getString("ARG_KEY_BRAND")
            // A null bundle or a missing key gives false here, while the string reads above give
            // null.
            val isFromAutoPaymentListScreen = bundle?.getBoolean("AUTOMATIC_PAYMENTS_ENABLED_ARGUMENT") ?: false
            val isFromSupplyPayment = bundle?.getString("MAKE_PAYMENT_ARGUMENT")
            // A make-payment argument wins; otherwise both the value and a card id pick the card mode
            val paymentMode = if (!isFromSupplyPayment.isNullOrBlank()) {
                MakePaymentModes.makePaymentMode
            } else if (!value.isNullOrEmpty() && !cardIdByModel.isNullOrEmpty()) {
                MakePaymentModes.cardMode
            } else {
                MakePaymentModes.defaultMode
            }

            // The raw make-payment string is passed on as it is, even when it is null or blank.
            MainActivity.handlePaymentLaunch(
                activity,
                paymentMode,
                environment,
                cardIdByModel,
                isFromAutoPaymentListScreen,
                brand,
                isFromSupplyPayment
            )
        }
    }
