/*
 * Holds one order's id with its list of tracking title/URL string pairs.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

data class MultipleTrackingUiModel(
    val orderId: String,
    val trackingTitlesAndUrls: List<Pair<String, String>>,
)
