/*
 * Adapts both adjustment endpoints to the CartAdjustService contract; each method passes its
 * arguments and headers unchanged into the Retrofit Call and returns makeCall's Result2 of
 * CartResponse or ApiError.
 */
package app.cart2

import app.cart.api.CartAdjustmentService as CartAdjustService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.buy.cart.model.AdjustmentBody
import com.valvirex.velmedex.data.home.buy.model.CartResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller

/**
 * The constructor takes the local Retrofit CartAdjustmentService, while the implemented
 * CartAdjustService is the app.cart.api interface imported under an alias so the two same-named
 * types can coexist.
 */
class CartAdjustmentClient(
    private val cartAdjustmentService: CartAdjustmentService
) : BaseApiCaller(), CartAdjustService {

    override fun deleteAdjustmentInCart(code: String, headers: Map<String, Any?>): Result2<CartResponse, ApiError> {
        return makeCall(cartAdjustmentService.deleteAdjustmentInCart(code, headers))
    }

    override fun applyAdjustment(adjustment: AdjustmentBody, headers: Map<String, Any?>): Result2<CartResponse, ApiError> {
        return makeCall(cartAdjustmentService.applyAdjustment(adjustment, headers))
    }
}
