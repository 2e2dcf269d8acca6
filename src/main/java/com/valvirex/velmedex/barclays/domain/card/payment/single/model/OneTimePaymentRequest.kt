/*
 * Wraps the one-time payment request fields under one data property.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep

@Keep
data class OneTimePaymentRequest(
    val data: OneTimePaymentRequestData
)
