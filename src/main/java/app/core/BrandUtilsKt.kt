package app.core

import app.config4.BrandResIds

/**
 * A null or unknown code falls back to GAP, the same as "GP".
 */
fun fromBrandCode(brandCode: String?): Brand {
    return when (brandCode) {
        "AT" -> Brand.Athleta
        "BR" -> Brand.BananaRepublic
        "ON" -> Brand.OldNavy
        "GP" -> Brand.GAP
        else -> Brand.GAP
    }
}

fun brandNameRes(brand: brands.Brand): Int =
    when (brand) {
        brands.Brand.BrBrand -> BrandResIds.brName
        brands.Brand.CountryUnknown -> BrandResIds.gpName
        brands.Brand.CountryOn -> BrandResIds.onName
        brands.Brand.AtBrand -> BrandResIds.atName
        brands.Brand.BrFsBrand -> BrandResIds.brFsName
        brands.Brand.GpFsBrand -> BrandResIds.gpFsName
    }

/**
 * GAP gives "GAP", not "GP". fromBrandCode("GAP") still returns GAP through its fallback.
 */
fun brandAbbreviation(brand: Brand): String =
    when (brand) {
        Brand.BananaRepublic -> "BR"
        Brand.GAP -> "GAP"
        Brand.OldNavy -> "ON"
        Brand.Athleta -> "AT"
    }

/**
 * GAP maps to CountryUnknown, so modelToConverter reverses this for all four brands.
 */
fun toModel(brand: Brand): brands.Brand =
    when (brand) {
        Brand.BananaRepublic -> brands.Brand.BrBrand
        Brand.GAP -> brands.Brand.CountryUnknown
        Brand.OldNavy -> brands.Brand.CountryOn
        Brand.Athleta -> brands.Brand.AtBrand
    }

/**
 * Any other model brand, such as BrFsBrand or GpFsBrand, becomes GAP.
 */
fun modelToConverter(brand: brands.Brand): Brand =
    when (brand) {
        is brands.Brand.BrBrand -> Brand.BananaRepublic
        is brands.Brand.CountryUnknown -> Brand.GAP
        is brands.Brand.CountryOn -> Brand.OldNavy
        is brands.Brand.AtBrand -> Brand.Athleta
        else -> Brand.GAP
    }

fun brandLogoRes(brand: Brand): Int =
    when (brand) {
        Brand.BananaRepublic -> BrandResIds.brLogo
        Brand.GAP -> BrandResIds.gpLogo
        Brand.OldNavy -> BrandResIds.onLogo
        Brand.Athleta -> BrandResIds.atLogo
    }

/**
 * Only three model brand ids have their own resource. Every other id, including AtBrand and
 * BrBrand, gets defaultRes.
 */
fun brandResForBrandId(brandId: String): Int =
    when (brandId) {
        brands.Brand.BrFsBrand.brandId -> BrandResIds.brFsRes
        brands.Brand.CountryUnknown.brandId -> BrandResIds.gpRes
        brands.Brand.CountryOn.brandId -> BrandResIds.onRes
        else -> BrandResIds.defaultRes
    }
