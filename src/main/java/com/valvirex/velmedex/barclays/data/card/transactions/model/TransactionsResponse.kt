/*
 * Top level of the transactions response, holding its list wrapper.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep

@Keep
data class TransactionsResponse(
    val data: ListTransactions
)
