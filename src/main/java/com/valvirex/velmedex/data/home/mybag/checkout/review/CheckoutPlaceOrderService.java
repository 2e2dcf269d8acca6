/*
 * Declares the single call that places the order, returning a Flow of Result with a
 * CheckoutPlaceOrderResponse or an ApiError.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.review;

import com.valvirex.velmedex.data.home.buy.checkout.review.model.CheckoutPlaceOrderResponse;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

public interface CheckoutPlaceOrderService {
    /**
     * The request body is passed as a raw String, not as a typed model.
     */
    Flow<Result<CheckoutPlaceOrderResponse, ApiError>> placeOrder(String body, LeapfrogHeaders leapfrogHeaders);
}
