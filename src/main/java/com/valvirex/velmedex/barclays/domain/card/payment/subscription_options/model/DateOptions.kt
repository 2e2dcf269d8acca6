/*
 * Pairs a due-date string with its allowed days-before-due-date range.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model

import androidx.annotation.Keep

@Keep
data class DateOptions(
    val daysBeforeDueDateRange: DaysBeforeDueDateRange,
    val dueDate: String
)
