package com.valvirex.velmedex.data.home.mybag.checkout.afterpay;

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Represents the [AfterpayService] service interface to get an Afterpay redirect url token.
 */
public interface AfterpayService {
    /**
     * Emits the Afterpay redirect URL token or an ApiError for the given headers.
     */
    Flow<Result<AfterpayUrlToken, ApiError>> getAfterpayRedirectUrlToken(LeapfrogHeaders headers);
}
