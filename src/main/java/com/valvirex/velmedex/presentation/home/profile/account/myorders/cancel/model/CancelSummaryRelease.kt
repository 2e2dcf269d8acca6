package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model

/**
 * What the cancel summary screen shows about the order being cancelled.
 */
data class CancelSummaryRelease(
    val orderId: String,
    val itemCount: Int,
    val total: Double
)
