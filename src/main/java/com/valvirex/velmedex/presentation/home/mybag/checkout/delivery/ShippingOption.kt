package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

/**
 * A row of the delivery speeds section: a speed, the sign-in/join offer shown to shoppers who are
 * not signed in, or an empty row.
 */
sealed class ShippingOption {
    data class Method(val id: String, val typeId: String?, val text: String, val selected: Boolean) : ShippingOption()
    object MemberEnrolling : ShippingOption()
    object Empty : ShippingOption()
}
