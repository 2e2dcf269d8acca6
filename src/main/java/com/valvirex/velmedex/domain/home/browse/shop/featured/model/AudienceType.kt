package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** The audiences a marketing flag override can target; [value] is the name the override lists. */
enum class AudienceType(val value: String) {
    CARD_HOLDER("card_holder"),
    MTL_MEMBER("mtl_member"),
    GAP_CASH("gap_cash"),
    SUPER_CASH("super_cash")
}
