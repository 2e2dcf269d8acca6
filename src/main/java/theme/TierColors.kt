package theme

import com.valvirex.mobile.gap.R

/** The loyalty tiers' colours (colour resources) on the card payment confirmation's tier progress. */
object TierColors {
    val core: Int = R.color.barclays_tier_core
    val enthusiast: Int = R.color.barclays_tier_enthusiast
    val icon: Int = R.color.barclays_tier_icon
}
