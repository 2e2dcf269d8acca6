package app.wallet.ui

import app.wallet.rewards2.LoyaltyTier

/**
 * Maps the loyalty tier code of the wallet (CORE, ENTHUSIAST, ICON, any case) to its LoyaltyTier;
 * a missing or unknown code gives null.
 */
class LoyaltyTierMapper {

    fun toLoyaltyTier(tier: String?): LoyaltyTier? = when {
        tier.equals("CORE", true) -> LoyaltyTier.CoreTier
        tier.equals("ENTHUSIAST", true) -> LoyaltyTier.EnthusiastTier
        tier.equals("ICON", true) -> LoyaltyTier.IconTier
        else -> null
    }

    fun mapTier(tier: String?): LoyaltyTier? = toLoyaltyTier(tier)
}
