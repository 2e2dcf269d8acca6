/*
 * Wraps a list of history entries together with its Meta paging totals.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.history.model

import androidx.annotation.Keep

@Keep
data class PaymentHistoryResponse(
    val data:List<HistoryResponseData>,
    val meta:Meta

)
