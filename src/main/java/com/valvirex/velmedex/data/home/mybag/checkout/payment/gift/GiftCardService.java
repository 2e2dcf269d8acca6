/*
 * Declares the calls that add and remove a gift card on the checkout; each returns a Flow of
 * Result holding the updated CheckoutResponse or an ApiError.
 */
package com.valvirex.velmedex.data.home.mybag.checkout.payment.gift;

import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse;
import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

public interface GiftCardService {
    Flow<Result<CheckoutResponse, ApiError>> addGiftCard(String cardNumber, String pin, LeapfrogHeaders leapfrogHeaders);

    /**
     * Removal takes only the card number, with no pin.
     */
    Flow<Result<CheckoutResponse, ApiError>> removeGiftCard(String cardNumber, LeapfrogHeaders leapfrogHeaders);
}
