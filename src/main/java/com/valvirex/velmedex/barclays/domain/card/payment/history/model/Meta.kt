/*
 * Carries the paging totals for a history response: the page count and the element count.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.history.model

import androidx.annotation.Keep

@Keep
data class Meta(
    val totalPages: Int,
    val totalElements: Int
)
