package com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model

import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState

/** The Afterpay button's state on the payment chooser, with the Afterpay copy shown under it. */
data class AfterpayButtonAndCopyStates(
    val afterpayButtonState: AfterpayButtonState,
    val afterpayCopyState: AfterpayCopyState
)
