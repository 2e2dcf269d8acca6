/*
 * Holds one payment history entry: amount, status, reference number, source bank account and
 * several dates, with each date kept as an unparsed string.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.history.model

import androidx.annotation.Keep
import com.valvirex.velmedex.barclays.domain.card.model.AmountDto

@Keep
data class HistoryResponseData(
    val amount: AmountDto,
    val amountOptionType:String,
    val statusUpdateDate:String,
    val bankAccountNickname:String,
    val projectedCreditDate:String,
    val channel:String,
    val isInternalPayment:Boolean,
    val referenceNumber:String,
    val requestedOn:String,
    val paymentDate:String,
    val subscriptionId:String,
    val status:String,
    val bankAccountType:String,
)
