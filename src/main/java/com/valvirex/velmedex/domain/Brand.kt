package com.valvirex.velmedex.domain

/**
 * A product's brand as the services send it. brandId is the brand code: "GAP", "BR", "ON", "AT",
 * and "GAPFS"/"BRFS" for the factory stores.
 */
sealed class Brand(val brandId: String) {
    /** The brand code a branded card of this brand carries (checkout Card.cardBrand). */
    val cardBrand: String get() = brandId

    object CountryUnknown : Brand("GAP")
    object BrBrand : Brand("BR")
    object CountryOn : Brand("ON")
    object AtBrand : Brand("AT")
    object GpFsBrand : Brand("GAPFS")
    object BrFsBrand : Brand("BRFS")

    companion object {
        /**
         * A null or unknown code gives CountryUnknown, the GAP brand.
         */
        fun fromAbbrName(abbrName: String?): Brand =
            listOf(CountryUnknown, BrBrand, CountryOn, AtBrand, GpFsBrand, BrFsBrand)
                .firstOrNull { it.brandId == abbrName } ?: CountryUnknown
    }
}
