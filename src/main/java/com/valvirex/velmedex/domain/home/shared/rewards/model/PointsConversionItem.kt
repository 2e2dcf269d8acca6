package com.valvirex.velmedex.domain.home.shared.rewards.model

/**
 * One points-to-rewards option: points spent, the reward amount they buy, and its display label.
 */
data class PointsConversionItem(
    val points: Int,
    val amount: Double,
    var label: String?
) {
    /** What the amount drop-downs (ArrayAdapter) show and put in the field: the label. */
    override fun toString(): String = label.orEmpty()
}
