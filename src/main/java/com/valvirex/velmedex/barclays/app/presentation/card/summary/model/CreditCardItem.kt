/*
 * Holds card summary values, most as strings; paymentStatus and cardRes are Ints, pointsEarned is
 * a Boolean, and only paymentDue may be null.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

@Keep
data class CreditCardItem(
    val productName: String,
    val balance: String,
    val paymentStatus: Int,
    val paymentDue: String?,
    val availableCredit: String,
    val pointsEarned: Boolean,
    val points: String,
    val cardRes: Int,
)
