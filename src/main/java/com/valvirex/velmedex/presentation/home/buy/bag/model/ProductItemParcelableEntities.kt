/*
 * Converts between the parcelable brand enum and the domain Brand, one to one in each direction,
 * so a brand survives a round trip unchanged.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.model

import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.presentation.home.buy.bag.model.BrandParcelable.*

fun BrandParcelable.toBrand(): Brand = when (this) {
    ATHLETA_BRAND -> Brand.AtBrand
    BANANA_REPUBLIC_BRAND -> Brand.BrBrand
    GAP_BRAND -> Brand.CountryUnknown
    OLD_NAVY_BRAND -> Brand.CountryOn
    GAP_FACTORY_BRAND -> Brand.GpFsBrand
    BANANA_REPUBLIC_FACTORY_BRAND -> Brand.BrFsBrand
}

/**
 * With no else branch, a newly added Brand case will not compile until it is mapped here.
 */
fun Brand.toBrandParcelable(): BrandParcelable = when (this) {
    Brand.AtBrand -> ATHLETA_BRAND
    Brand.BrBrand -> BANANA_REPUBLIC_BRAND
    Brand.CountryUnknown -> GAP_BRAND
    Brand.CountryOn -> OLD_NAVY_BRAND
    Brand.GpFsBrand -> GAP_FACTORY_BRAND
    Brand.BrFsBrand -> BANANA_REPUBLIC_FACTORY_BRAND
}
