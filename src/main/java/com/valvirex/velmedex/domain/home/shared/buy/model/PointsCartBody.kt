package com.valvirex.velmedex.domain.home.shared.buy.model

/**
 * Reward points to redeem in the bag.
 */
data class PointsCartBody(val points: Int)
