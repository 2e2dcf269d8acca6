package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The checkout carried across screens (the stepper's intent, the checkout fragments' arguments).
 * The checkout travels as its JSON text and the pickup order type as its service id;
 * mapping.CheckoutParcelableMapper writes and reads both.
 */
@Parcelize
data class CheckoutParcelable(
    val checkoutJson: String,
    val pickUpOrderTypeId: String
) : Parcelable
