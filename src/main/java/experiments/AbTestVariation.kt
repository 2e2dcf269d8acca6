package experiments

/**
 * The experiment a user is bucketed in and the variation they got, as sent to analytics.
 */
data class AbTestVariation(val experimentId: String, val variationId: String)
