package com.valvirex.velmedex.data.home.mybag.checkout.delivery;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutShippingInfoBody;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

public interface ShippingInfoService {
    /**
     * Emits a Result that holds either the updated checkout or an ApiError, so callers must
     * handle both cases.
     */
    Flow<Result<CheckoutResponse, ApiError>> sendShippingInfo(CheckoutShippingInfoBody checkoutShippingInfoBody, LeapfrogHeaders leapfrogHeaders);
}
