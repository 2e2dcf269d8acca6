/*
 * Implements BrandConverter with a fixed mapping from four domain brands to app.core brands; any
 * other domain brand, including the Fs variants, becomes GAP.
 */
package app.core

class DefaultBrandConverter : BrandConverter {
    override fun convert(brand: com.valvirex.velmedex.domain.Brand): Brand {
        return when (brand) {
            is com.valvirex.velmedex.domain.Brand.AtBrand -> Brand.Athleta
            is com.valvirex.velmedex.domain.Brand.CountryOn -> Brand.OldNavy
            is com.valvirex.velmedex.domain.Brand.CountryUnknown -> Brand.GAP
            is com.valvirex.velmedex.domain.Brand.BrBrand -> Brand.BananaRepublic

            else -> Brand.GAP
        }
    }
}
