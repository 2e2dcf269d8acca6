/*
 * Declares two non-suspending calls that submit an Afterpay or a PayPal draft order with an
 * optional header string; both return the same CheckoutResponse type or an ApiError, so callers
 * can share one mapping step.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface DraftOrderDataSource {
    fun createAfterpayDraftOrder(
        afterpayDraftOrder: AfterpayDraftOrder,
        microserviceHeader: String?
    ): Result<CheckoutResponse, ApiError>

    fun createPayPalDraftOrder(
        payPalDraftOrder: PayPalDraftOrder,
        microserviceHeader: String?
    ): Result<CheckoutResponse, ApiError>
}
