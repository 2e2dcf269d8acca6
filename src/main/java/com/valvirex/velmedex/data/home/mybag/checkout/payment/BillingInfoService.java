/*
 * Declares the payment calls of checkout: sending a card id, sending billing info, and updating a
 * card's expiration date. Each call takes its own request body type together with LeapfrogHeaders
 * and returns a Flow, so nothing is sent until a collector subscribes to it.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.payment;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingCardIdBody;
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutBillingInfoBody;
import com.valvirex.velmedex.data.home.buy.checkout.payment.model.CheckoutUpdateCardBody;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * All three calls share one result shape: the updated checkout on success and an ApiError on
 * failure.
 */
public interface BillingInfoService {
    Flow<Result<CheckoutResponse, ApiError>> sendPaymentCardId(CheckoutBillingCardIdBody checkoutBillingCardIdBody, LeapfrogHeaders leapfrogHeaders);

    Flow<Result<CheckoutResponse, ApiError>> sendPaymentInfo(CheckoutBillingInfoBody checkoutBillingInfoBody, LeapfrogHeaders leapfrogHeaders);

    /**
     * Takes a CheckoutUpdateCardBody, a type separate from the two billing bodies used by the
     * calls above.
     */
    Flow<Result<CheckoutResponse, ApiError>> updateCardExpirationDate(CheckoutUpdateCardBody checkoutUpdateCardBody, LeapfrogHeaders leapfrogHeaders);
}
