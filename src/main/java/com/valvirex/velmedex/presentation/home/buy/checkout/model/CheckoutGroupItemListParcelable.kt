package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The checkout's items by fulfilment group, as the stepper's intent carries them: the groups as
 * JSON text, written and read like CheckoutParcelable's checkout.
 */
@Parcelize
data class CheckoutGroupItemListParcelable(val checkoutGroupsJson: String) : Parcelable
