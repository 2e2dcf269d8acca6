/*
 * Groups several payment dates, each kept as a String, with a custom from-to date range.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class DateOptions(
    val customDateRange: CustomDateRange,
    val dueDate: String,
    val effectiveDate: String,
    val nextStatementCloseDate: String,
    val payNowDate: String,
    val statementCloseDate: String
)
