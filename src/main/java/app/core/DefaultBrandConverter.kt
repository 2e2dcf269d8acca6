package app.core

/**
 * Same mapping as modelToConverter. Unmatched model brands become GAP.
 */
class DefaultBrandConverter : BrandConverter {
    override fun convert(brand: brands.Brand): Brand {
        return when (brand) {
            is brands.Brand.AtBrand -> Brand.Athleta
            is brands.Brand.CountryOn -> Brand.OldNavy
            is brands.Brand.CountryUnknown -> Brand.GAP
            is brands.Brand.BrBrand -> Brand.BananaRepublic

            else -> Brand.GAP
        }
    }
}
