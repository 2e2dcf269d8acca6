/*
 * Top level of the authorization response, holding its data block.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep

@Keep
data class AuthTransactionsResponse(
    val data: AuthTransactionData
)
