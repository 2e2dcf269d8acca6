/*
 * Builds the analytics detail parcelable for one item from its price, optional sale price and
 * adjustments. Each adjustment is converted through the cart item mapper in the original order,
 * and an empty list yields an empty list.
 */
package checkout.mapper

import app.cart.mapping.CartItemParcelableMapper
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutAnalyticsDetailParcelable

class CheckoutAnalyticsDetailMapper(private val cartItemParcelableMapper: CartItemParcelableMapper) {
    fun toCheckoutAnalyticsDetailParcelable(
        price: Double,
        salePrice: Double?,
        adjustments: List<Adjustment>,
    ): CheckoutAnalyticsDetailParcelable {
        return CheckoutAnalyticsDetailParcelable(
            price = price,
            salePrice = salePrice,
            adjustments = adjustments.map { cartItemParcelableMapper.toAdjustmentParcelable(it) }
        )
    }
}
