package app.productlist

import app.core.Brand
import app.core.util.formatCurrency
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.Price
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange

/**
 * Builds the shown price of a product from its current (discounted) and regular price bounds.
 * A current price below the regular one is a sale: current first, regular struck through.
 */
class PriceRangeMapper(private val brand: Brand) {

    fun toPriceRange(
        minDiscountedPrice: Double,
        discountedPrice: Double,
        minPrice: Double,
        price: Double
    ): PriceRange {
        val regular = format(minPrice, price)
        // A missing discounted price (0) means the product is not on sale.
        if (discountedPrice <= 0.0 || (minDiscountedPrice >= minPrice && discountedPrice >= price)) {
            return PriceRange(Price(regular, PriceStyle.NORMAL))
        }
        val saleStyle = if (brand == Brand.Athleta) PriceStyle.ATHLETA_SALE else PriceStyle.SALE
        return PriceRange(
            Price(format(minDiscountedPrice, discountedPrice), saleStyle),
            Price(regular, PriceStyle.STRIKE_THROUGH),
            PriceSeparator.SPACE
        )
    }

    private fun format(min: Double, max: Double): String =
        if (min == max || min <= 0.0) max.formatCurrency() else "${min.formatCurrency()} - ${max.formatCurrency()}"
}
