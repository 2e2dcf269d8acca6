/*
 * Describes one payment entry; isPending defaults to false, so callers may leave it out.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class Payment(
    val concept: String,
    val location: String,
    val time: PaymentTime,
    val price: String,
    val isPending: Boolean = false,
)
