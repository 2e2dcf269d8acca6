package com.valvirex.velmedex.domain.home.browse.shop.featured.model

/** The brand code a wallet cash offer carries: "1" Gap Cash, "3" Old Navy Super Cash. */
enum class OfferWalletBrand(val brand: String) {
    GAP("1"),
    OLD_NAVY("3")
}
