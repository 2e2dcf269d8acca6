/*
 * Maps each cart result of a promo code apply to an Applied or Failed PromoCodeState, then passes
 * the result to the model's cart notification for the screen. The state is set before the
 * notification runs, and the notification's retry lambda reapplies the same code on the same
 * screen.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class PromoCodeCollector(
    private val model: BagViewModel,
    private val code: String,
    private val screen: String
) : FlowCollector<Result<CartData, ApiError>> {

    override suspend fun emit(value: Result<CartData, ApiError>) {
        when (value) {
            is Success -> model.promoCodeState.value =
                BagViewModel.PromoCodeState.Applied(code, screen)
            is Failure -> model.promoCodeState.value =
                BagViewModel.PromoCodeState.Failed(code, screen, value.error)
        }

        model.cartNotification(value, screen) {
            model.executePromoCodeApply(code, screen)
        }
    }
}
