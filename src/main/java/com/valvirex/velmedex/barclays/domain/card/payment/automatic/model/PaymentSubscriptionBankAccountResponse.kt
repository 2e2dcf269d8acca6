/*
 * Holds the bank account details of a payment subscription, carried as the bankAccount field of
 * PaymentSubscriptionDataResponse.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
data class PaymentSubscriptionBankAccountResponse(
    val bankAccountId: String,
    val bankRoutingNumber: String,
    val isValidBank: Boolean,
    val bankNewRoutingNumber: String,
    val bankName: String,
    val bankNickname: String,
    val bankAccountNumber: String,
    val bankAccountType: String,
)
