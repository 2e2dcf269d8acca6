package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints.model

/**
 * Rows of the track points tab, built by the track points UI mapper (app.mapper.Brand). The id is
 * the row's kind, as in presentation/home/wallet/rewards/trackpoints/model/MyRewardsTrackPointsItemKt.
 */
sealed class MyRewardsTrackPointsItem(val id: Int) {

    /** The balance, its value and the tier progress. */
    data class MyRewardsTrackPointsHeader(
        val pointsText: String,
        val valueText: String,
        val tierText: String,
        val pendingText: String?
    ) : MyRewardsTrackPointsItem(1)

    /** How points are earned. */
    data class MyRewardsTrackPointsDescription(val description: String) : MyRewardsTrackPointsItem(2)

    /** One line of the points activity. */
    data class MyRewardsTrackPointsOrder(
        val date: String,
        val description: String,
        val pointsText: String,
        val isEarned: Boolean
    ) : MyRewardsTrackPointsItem(3)

    data class MyRewardsTrackPointsDetailsTermsConditions(val description: CharSequence) : MyRewardsTrackPointsItem(4)

    /** The points summary could not be read. */
    data class MyRewardsTrackPointsError(val message: String) : MyRewardsTrackPointsItem(4)
}
