package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

// Data model class
@Keep
data class CustomDateRange(
    val fromDate: String,
    val toDate: String
)
