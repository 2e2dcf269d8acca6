package com.valvirex.velmedex.data.home.mybag.checkout.delivery.gift;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

public interface GiftMessageService {
    /**
     * Takes the message as a raw String. Success yields the updated checkout and failure yields an
     * ApiError.
     */
    Flow<Result<CheckoutResponse, ApiError>> saveGiftMessage(String giftMessage, LeapfrogHeaders leapfrogHeaders);
}
