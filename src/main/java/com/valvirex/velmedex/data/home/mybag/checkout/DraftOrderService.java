package com.valvirex.velmedex.data.home.mybag.checkout;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.buy.checkout.model.AfterpayDraftOrder;
import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalDraftOrder;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

/**
 * Represents the [DraftOrderService] interface that handles the retrieval of the draft orders.
 */
public interface DraftOrderService {
    /**
     * Creates a draft order for a PayPal user.
     */
    Flow<Result<CheckoutResponse, ApiError>> createPayPalDraftOrder(PayPalDraftOrder request, LeapfrogHeaders headers);

    /**
     * Creates a draft order for an AfterPay user.
     */
    Flow<Result<CheckoutResponse, ApiError>> createAfterpayDraftOrder(AfterpayDraftOrder request, LeapfrogHeaders headers);
}
