/*
 * Implements AfterpayRepository by forwarding the redirect URL token request to AfterpayService
 * unchanged and returning that service's flow as it is.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.afterpay;

import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayUrlToken;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import afterpay.AfterpayRepository;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Represents a implementation of the [AfterpayRepository] service interface to get an Afterpay
 * redirect url token.
 */
public final class AfterpayRepositoryImpl implements AfterpayRepository {
    /**
     * The only collaborator, supplied through the constructor.
     */
    private final AfterpayService afterpayService;

    public AfterpayRepositoryImpl(AfterpayService afterpayService) {
        this.afterpayService = afterpayService;
    }
    
    @Override
    public Flow<Result<AfterpayUrlToken, ApiError>> getAfterpayRedirectURLToken(LeapfrogHeaders leapfrogHeaders) {
        // No mapping or error handling happens here, so ApiError results and tokens pass straight
        // through to the caller.
        return this.afterpayService.getAfterpayRedirectUrlToken(leapfrogHeaders);
    }
}
