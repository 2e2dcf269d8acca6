package app.bag.shipping

import app.result.ApiError
import app.result.Result2
import com.valvirex.velmedex.domain.home.buy.cart.model.CartData

/**
 * Callers may omit newPromoCode; it then defaults to null.
 */
internal interface CartNotifier {
    suspend fun sendCartNotification(
        result: Result2<CartData, ApiError>,
        newPromoCode: String? = null,
        retryAction: () -> Unit
    )
}
