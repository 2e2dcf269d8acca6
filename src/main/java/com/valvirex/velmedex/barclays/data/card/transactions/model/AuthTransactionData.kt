/*
 * Wraps the list of authorizations held in an authorization response.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep

@Keep
data class AuthTransactionData(
    val authorizations: List<Authorization>
)
