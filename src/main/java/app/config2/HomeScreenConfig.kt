/*
 * Home-screen settings contract: a loyalty tier trigger amount and an individual home UI switch.
 */
package app.config2

interface HomeScreenConfig {
    fun getLoyaltyTierTriggerAmount(): Int
    fun isIndividualHomeUiEnabled(): Boolean
}
