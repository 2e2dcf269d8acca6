/*
 * Holds one authorization's amount, type, date, response and status fields; only the merchant name
 * may be null.
 */
package com.valvirex.velmedex.barclays.data.card.transactions.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.AmountDto

@Keep
data class AuthTransInfo(
    val amount: AmountDto,
    val authType: String,
    val dateAuth: String,
    val merchantName: String?,
    val resp: String,
    val status: String
)
