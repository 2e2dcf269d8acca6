/*
 * Describes one transaction; every field is nullable, so callers must handle any field being
 * absent.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.AmountDto

@Keep
data class Transaction(
    val postingTime: String?,
    val postingDate: String?,
    val merchantName: String?,
    val merchantCity: String?,
    val transactionAmount: AmountDto?
)
