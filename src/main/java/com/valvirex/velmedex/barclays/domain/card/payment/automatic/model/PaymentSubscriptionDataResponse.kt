/*
 * Models one automatic payment subscription, its schedule, dates and paying bank account.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.automatic.model

import androidx.annotation.Keep

/**
 * Only amount and lastModifiedDate may be null.
 */
@Keep
data class PaymentSubscriptionDataResponse(
    val amount: Double?,
    val daysBeforeDueDateToProcess: Int,
    val repeatPayOptionType: String,
    val dayOfMonth: String,
    val enrolledDate: String,
    val lastModifiedDate: String?,
    val bankAccount: PaymentSubscriptionBankAccountResponse,
    val subscriptionId: Int,
)
