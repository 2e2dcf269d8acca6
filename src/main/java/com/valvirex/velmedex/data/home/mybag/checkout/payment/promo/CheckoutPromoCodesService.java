package com.valvirex.velmedex.data.home.mybag.checkout.payment.promo;

import com.valvirex.velmedex.data.home.mybag.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import result.Result;

import error.ErrorInfo;

/**
 * Adding and removing both take just the code string. Each result carries the updated checkout or
 * an ErrorInfo.
 */
public interface CheckoutPromoCodesService {
    Flow<Result<CheckoutResponse, ErrorInfo>> addPromoCode(String promoCode, LeapfrogHeaders leapfrogHeaders);

    Flow<Result<CheckoutResponse, ErrorInfo>> removePromoCode(String promoCode, LeapfrogHeaders leapfrogHeaders);
}
