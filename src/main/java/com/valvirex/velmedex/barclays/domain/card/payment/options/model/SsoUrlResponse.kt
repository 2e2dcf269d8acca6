/*
 * Wraps SsoUrlResponseData in one data field, adding one nesting level.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class SsoUrlResponse(
    val data: SsoUrlResponseData
)
