/*
 * Groups the date options, the bank accounts, the repeat-pay option type strings and the custom
 * amount bounds into one payload.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model

import androidx.annotation.Keep

@Keep
data class SubscriptionOptionsDataResponse(
    val dateOptions: DateOptions,
    val bankAccounts : List<SubscriptionOptionBankAccountResponse>,
    val repeatPayOptionType : List<String>,
    val customAmountRange : CustomAmountRange
)
