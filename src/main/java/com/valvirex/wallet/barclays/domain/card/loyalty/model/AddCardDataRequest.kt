package com.valvirex.wallet.barclays.domain.card.loyalty.model

import androidx.annotation.Keep

/**
 * Body that links an approved card to the customer's account; token comes from the deep link.
 */
@Keep
data class AddCardDataRequest(
    val token: String
)
