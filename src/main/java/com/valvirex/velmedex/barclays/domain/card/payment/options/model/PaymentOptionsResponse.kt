/*
 * Wraps the payment options payload in a single data field.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class PaymentOptionsResponse(
    val data: PaymentOptionsDataResponse
)
