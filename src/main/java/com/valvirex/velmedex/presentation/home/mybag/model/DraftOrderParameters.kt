package com.valvirex.velmedex.presentation.home.mybag.model

import com.braintreepayments.api.l1_2
import com.valvirex.velmedex.domain.home.buy.model.BagType

/**
 * Callers may omit isDralatix for ordinary bags, since it defaults to false.
 */
data class DraftOrderParameters(
    val nonce: l1_2,
    val bagType: BagType,
    val isDralatix: Boolean = false
)
