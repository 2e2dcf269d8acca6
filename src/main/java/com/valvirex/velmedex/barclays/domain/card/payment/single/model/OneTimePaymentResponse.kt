/*
 * Wraps the one-time payment response fields under one data property.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.single.model

import androidx.annotation.Keep

@Keep
data class OneTimePaymentResponse(
    val data: OneTimePaymentResponseData
)
