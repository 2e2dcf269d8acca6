/*
 * Maps each brand to its wallet card id by taking the matching BrandCardType entry.
 */
package app.wallet.ui

import app.core.Brand

fun toBrandCardId(brand: Brand) = when (brand) {
    Brand.BananaRepublic -> BrandCardType.BANANA_REPUBLIC.brandCardId
    Brand.GAP -> BrandCardType.GAP.brandCardId
    Brand.OldNavy -> BrandCardType.OLD_NAVY.brandCardId
    Brand.Athleta -> BrandCardType.ATHLETA.brandCardId
}
