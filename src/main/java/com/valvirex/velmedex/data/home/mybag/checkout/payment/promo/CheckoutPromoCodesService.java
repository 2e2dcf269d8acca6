package com.valvirex.velmedex.data.home.mybag.checkout.payment.promo;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Adding and removing both take just the code string. Each result carries the updated checkout or
 * an ApiError.
 */
public interface CheckoutPromoCodesService {
    Flow<Result<CheckoutResponse, ApiError>> addPromoCode(String promoCode, LeapfrogHeaders leapfrogHeaders);

    Flow<Result<CheckoutResponse, ApiError>> removePromoCode(String promoCode, LeapfrogHeaders leapfrogHeaders);
}
