package com.valvirex.velmedex.presentation.home.profile.wallet.model

/**
 * A progress bar's value and, when given, its maximum.
 */
data class ProgressBarValues(
    val currentValue: Int,
    val maxValue: Int?
)
