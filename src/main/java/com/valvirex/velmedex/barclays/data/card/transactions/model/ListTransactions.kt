/*
 * Wraps the list of transactions held in a transactions response.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep

@Keep
data class ListTransactions(
    val transactions: List<Transaction>
)
