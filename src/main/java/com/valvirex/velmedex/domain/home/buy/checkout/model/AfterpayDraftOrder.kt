package com.valvirex.velmedex.domain.home.buy.checkout.model

/** Turns an approved pay-later session (its token) into the checkout's payment. */
data class AfterpayDraftOrder(val afterpayToken: String)
