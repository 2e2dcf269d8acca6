/*
 * Declares a suspending hook that reports a cart call's result, an optional new promo code and a
 * retry action.
 */
package app.bag.shipping

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData

interface CartNotifier {
    suspend fun sendCartNotification(
        result: Result2<CartData, ApiError>,
        newPromoCode: String? = null,
        retryAction: () -> Unit
    )
}
