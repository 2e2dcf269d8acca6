/*
 * Declares the checkout calls that remove or redeem points, and each one emits a Result carrying
 * the updated CheckoutResponse or an ApiError.
 */
package com.valvirex.velmedex.data.home.mybag.checkout;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.buy.checkout.model.RedeemPoints;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Represents the [RedeemPointsService] interface that handles the retrieval of redemption points.
 */
public interface RedeemPointsService {

    /**
     * Takes only headers and no request body.
     */
    Flow<Result<CheckoutResponse, ApiError>> removePoints(LeapfrogHeaders headers);

    /**
     * Returns the same type as removePoints, so callers handle both through one path.
     */
    Flow<Result<CheckoutResponse, ApiError>> redeemPoints(RedeemPoints request, LeapfrogHeaders headers);
}
