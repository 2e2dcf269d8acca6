package com.valvirex.velmedex.presentation.home.buy.bag.model

/**
 * One recommendation carousel of the empty bag: its header row followed by its product rows, in the form
 * app.bag.recommendations.BagRecommendationAdapter shows.
 */
data class BagCertonaRecommendationsUIModel(
    val rows: List<BagRecommendationUIModel>
)
