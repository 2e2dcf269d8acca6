package com.valvirex.velmedex.presentation.home.mybag.model

import com.braintreepayments.api.PayPalNativeCheckoutAccountNonce
import com.valvirex.velmedex.domain.home.buy.model.BagType

/**
 * Callers may omit isDralatix for ordinary bags, since it defaults to false.
 */
data class DraftOrderParameters(
    val nonce: PayPalNativeCheckoutAccountNonce,
    val bagType: BagType,
    val isDralatix: Boolean = false
)
