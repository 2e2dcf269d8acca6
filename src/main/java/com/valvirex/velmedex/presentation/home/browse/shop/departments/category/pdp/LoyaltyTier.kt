package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

/**
 * The shopper's membership as the product page's loyalty prompts see it: not a member, a card
 * member, or one of the wallet's three tiers, whose codes (CORE, ENTHUSIAST, ICON) are the
 * all-caps labels.
 */
enum class LoyaltyTier {
    NONE,
    CARD_MEMBER,
    CORE,
    ENTHUSIAST,
    ICON;

    fun allCapsLabel(): String = name
}
