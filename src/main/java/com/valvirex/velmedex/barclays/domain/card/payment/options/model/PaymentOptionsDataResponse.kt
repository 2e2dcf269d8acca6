/*
 * Bundles the date options, the amount options and a list of bank accounts into one payload.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class PaymentOptionsDataResponse(
    val dateOptions: DateOptions,
    val amountOptions: AmountOptions,
    val bankAccounts: List<BankAccount>
)
