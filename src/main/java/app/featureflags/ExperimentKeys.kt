/*
 * Set of experiment keys for the shop marketing badge test.
 */
package app.featureflags

val shopMarketingBadgeExperiments = setOf(
    "shop_marketing_badge_test"
)
