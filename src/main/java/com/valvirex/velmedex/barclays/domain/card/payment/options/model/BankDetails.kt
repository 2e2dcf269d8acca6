package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

// Data model class
@Keep
data class BankDetails(
    val bankName: String,
    val isValidBank: Boolean
)
