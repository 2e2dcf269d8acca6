/*
 * Day bounds before the due date; positional constructor order is maximum, then minimum.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model

import androidx.annotation.Keep

@Keep
data class DaysBeforeDueDateRange(
    val maximum: Int,
    val minimum: Int
)
