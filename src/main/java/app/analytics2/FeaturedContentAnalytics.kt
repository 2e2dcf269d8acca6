/*
 * Immutable holder for the nullable fields that describe one featured content item for analytics.
 */
package app.analytics2

data class FeaturedContentAnalytics(
    val categoryId: String?,
    val name: String?,
    val trackingId: String?,
    val type: String?,
    val screenApp: String?,
)
