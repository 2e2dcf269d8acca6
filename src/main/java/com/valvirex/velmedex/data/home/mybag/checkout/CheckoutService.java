package com.valvirex.velmedex.data.home.mybag.checkout;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Represents the [CheckoutService] interface that handles the retrieval of the web responses.
 */
public interface CheckoutService {

    /**
     * Emits either the checkout response or an ApiError for the given headers.
     */
    Flow<Result<CheckoutResponse, ApiError>> getCheckoutInformation(LeapfrogHeaders headers);
}
