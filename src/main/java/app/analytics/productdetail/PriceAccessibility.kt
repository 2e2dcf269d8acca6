package app.analytics.productdetail

import android.content.Context
import app.shell.AccessibilityDescriptions
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange

/**
 * What a screen reader says for a product page price: "Original price $50.00", or with a regular
 * price "Original price $50.00\nSale price $30.00".
 */
class PriceAccessibility(private val context: Context) {

    fun describePrice(priceRange: PriceRange): String =
        AccessibilityDescriptions().buildDescription(
            originalPrice = priceRange.regular?.value,
            salePrice = priceRange.current.value,
            context = context,
        )
}
