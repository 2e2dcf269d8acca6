package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model

/**
 * Whether the cancellation window has closed, and its end as a time of day ("6:30 pm").
 */
data class TimeoutExpired(
    val isTimeoutExpired: Boolean,
    val limitTime: String
)
