package com.valvirex.velmedex.data.home.buy.checkout.payment.model

import androidx.annotation.Keep

/** Pays with a card already entered: its id and, when asked for, its CVV. */
@Keep
data class CheckoutBillingCardIdBody(val card: CheckoutCardIdBody)

@Keep
data class CheckoutCardIdBody(val id: String, val cvv: String)
