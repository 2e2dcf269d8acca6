/*
 * Maps between brand codes, the app.core Brand, the domain Brand and resource ids. Conversions
 * lose detail: unknown codes and unmatched domain variants fall back to GAP.
 */
package app.core

import app.config4.BrandResIds

/**
 * A null or unrecognised code, e.g. "XX", yields GAP, the same as "GP".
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

/**
 * Both Fs variants keep their own name resources, though modelToConverter folds them into GAP.
 */
fun brandNameRes(brand: com.valvirex.velmedex.domain.Brand): Int =
    when (brand) {
        com.valvirex.velmedex.domain.Brand.BrBrand -> BrandResIds.brName
        com.valvirex.velmedex.domain.Brand.CountryUnknown -> BrandResIds.gpName
        com.valvirex.velmedex.domain.Brand.CountryOn -> BrandResIds.onName
        com.valvirex.velmedex.domain.Brand.AtBrand -> BrandResIds.atName
        com.valvirex.velmedex.domain.Brand.BrFsBrand -> BrandResIds.brFsName
        com.valvirex.velmedex.domain.Brand.GpFsBrand -> BrandResIds.gpFsName
    }

/**
 * GAP's abbreviation is "GAP", not the "GP" that fromBrandCode reads, so the two do not round-trip
 * for that brand.
 */
fun brandAbbreviation(brand: Brand): String =
    when (brand) {
        Brand.BananaRepublic -> "BR"
        Brand.GAP -> "GAP"
        Brand.OldNavy -> "ON"
        Brand.Athleta -> "AT"
    }

/**
 * GAP maps to CountryUnknown, so modelToConverter(toModel(b)) returns b for all four brands.
 */
fun toModel(brand: Brand): com.valvirex.velmedex.domain.Brand =
    when (brand) {
        Brand.BananaRepublic -> com.valvirex.velmedex.domain.Brand.BrBrand
        Brand.GAP -> com.valvirex.velmedex.domain.Brand.CountryUnknown
        Brand.OldNavy -> com.valvirex.velmedex.domain.Brand.CountryOn
        Brand.Athleta -> com.valvirex.velmedex.domain.Brand.AtBrand
    }

/**
 * Same mapping as DefaultBrandConverter: BrFsBrand, GpFsBrand and any other variant land in the
 * else branch and become GAP.
 */
fun modelToConverter(brand: com.valvirex.velmedex.domain.Brand): Brand =
    when (brand) {
        is com.valvirex.velmedex.domain.Brand.BrBrand -> Brand.BananaRepublic
        is com.valvirex.velmedex.domain.Brand.CountryUnknown -> Brand.GAP
        is com.valvirex.velmedex.domain.Brand.CountryOn -> Brand.OldNavy
        is com.valvirex.velmedex.domain.Brand.AtBrand -> Brand.Athleta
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
 * Compares against the brandId of three domain brands; any other id gets the default resource.
 */
fun brandResForBrandId(brandId: String): Int =
    when (brandId) {
        com.valvirex.velmedex.domain.Brand.BrFsBrand.brandId -> BrandResIds.brFsRes
        com.valvirex.velmedex.domain.Brand.CountryUnknown.brandId -> BrandResIds.gpRes
        com.valvirex.velmedex.domain.Brand.CountryOn.brandId -> BrandResIds.onRes
        else -> BrandResIds.defaultRes
    }
