package com.valvirex.velmedex.data.home.mybag.checkout;

import com.valvirex.velmedex.data.home.mybag.checkout.model.PayPalResponse;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Represents the [PayPalService] interface that handles the retrieval of a PayPal token information.
 */
public interface PayPalService {

    /**
     * The request is a raw string, not a typed model.
     */
    Flow<Result<PayPalResponse, ApiError>> getPayPalToken(String request);
}
