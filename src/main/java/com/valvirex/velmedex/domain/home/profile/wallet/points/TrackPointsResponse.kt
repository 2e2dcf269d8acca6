package com.valvirex.velmedex.domain.home.profile.wallet.points

/**
 * Body of GET ux/mobile/v1/loyalty/points-summary: the shopper's points balance and its value, the
 * points held by the bag, the tier and what is left to the next one, and the points activity
 * (orders and other earnings or uses), newest first.
 */
data class TrackPointsResponse(
    val customerId: String? = null,
    val pointsBalance: Int = 0,
    val pointsValue: Double = 0.0,
    val pendingPoints: Int = 0,
    val tier: String? = null,
    val nextTier: String? = null,
    val pointsToNextTier: Int = 0,
    val activities: List<PointsActivity>? = null
) {
    /** One line of the points activity: its day (yyyy-MM-dd), what it was and the points (negative when used). */
    data class PointsActivity(val date: String?, val description: String?, val points: Int)
}
