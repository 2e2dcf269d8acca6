/*
 * Describes one bank account by id, nickname, number, type and nested BankDetails.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class BankAccount(
    val bankAccountId: String,
    val bankAccountNickname: String,
    val bankAccountNumber: String,
    val bankAccountType: String,
    val bankDetails: BankDetails
)
