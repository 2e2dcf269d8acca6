/*
 * Defines a closed set of three loyalty tiers, each a singleton holding resource IDs for its name,
 * plain icon and colored icon, and two theme attribute IDs for colors. The base class keeps these
 * IDs private and exposes them through read-only getters annotated with their resource type, so
 * lint can check callers. Because the class is sealed, a when over LoyaltyTier can cover CoreTier,
 * EnthusiastTier and IconTier exhaustively without an else branch.
 */
package app.wallet.rewards2

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvirex.mobile.gap.R

/**
 * Loyalty tier representation for wallet UI.
 * Encapsulates tier-specific display properties (icons, colors, names).
 */
sealed class LoyaltyTier(
    @StringRes private val tierNameRes: Int,
    @DrawableRes private val tierIconRes: Int,
    @DrawableRes private val tierIconColoredRes: Int,
    @AttrRes private val cardHolderTierColorAttr: Int,
    @AttrRes private val barTierColorAttr: Int
) {
    @get:StringRes
    val tierName: Int get() = tierNameRes

    @get:DrawableRes
    val tierIcon: Int get() = tierIconRes

    @get:DrawableRes
    val tierIconColored: Int get() = tierIconColoredRes

    /**
     * These are attribute IDs, not colors, so callers must resolve them against a theme to obtain
     * an actual color value.
     */
    @get:AttrRes
    val cardHolderTierColor: Int get() = cardHolderTierColorAttr

    @get:AttrRes
    val barTierColor: Int get() = barTierColorAttr

    data object CoreTier : LoyaltyTier(
        tierNameRes = R.string.loyalty_tier_name_core,
        tierIconRes = R.drawable.ic_loyalty_core,
        tierIconColoredRes = R.drawable.ic_wallet_tier_core,
        cardHolderTierColorAttr = R.attr.rewardsCardInfoBackgroundCore,
        barTierColorAttr = R.attr.rewardsCardInfoBarBackgroundCore
    ) {
        /**
         * This replaces the data object default, which would print the object name "CoreTier",
         * with the short label "Core".
         */
        override fun toString(): String = "Core"
    }

    data object EnthusiastTier : LoyaltyTier(
        tierNameRes = R.string.loyalty_tier_name_enthusiast,
        tierIconRes = R.drawable.ic_loyalty_enthusiast,
        tierIconColoredRes = R.drawable.ic_wallet_tier_enthusiast,
        cardHolderTierColorAttr = R.attr.rewardsCardInfoBackgroundEnthusiast,
        barTierColorAttr = R.attr.rewardsCardInfoBarBackgroundEnthusiast
    ) {
        override fun toString(): String = "Enthusiast"
    }

    data object IconTier : LoyaltyTier(
        tierNameRes = R.string.loyalty_tier_name_icon,
        tierIconRes = R.drawable.ic_loyalty_icon,
        tierIconColoredRes = R.drawable.ic_wallet_tier_icon,
        cardHolderTierColorAttr = R.attr.rewardsCardInfoBackgroundIcon,
        barTierColorAttr = R.attr.rewardsCardInfoBarBackgroundIcon
    ) {
        override fun toString(): String = "Icon"
    }
}
