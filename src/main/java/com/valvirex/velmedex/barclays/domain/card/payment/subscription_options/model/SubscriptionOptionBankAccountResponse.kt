/*
 * Describes one bank account in the subscription options: its ID, current and new routing numbers,
 * name, nickname, number, type and an isValidBank flag.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model

import androidx.annotation.Keep

@Keep
data class SubscriptionOptionBankAccountResponse(
    val bankAccountId: String,
    val bankRoutingNumber: String,
    val isValidBank: Boolean,
    val bankNewRoutingNumber: String,
    val bankName: String,
    val bankAccountNickname: String,
    val bankAccountNumber: String,
    val bankAccountType: String,
)
