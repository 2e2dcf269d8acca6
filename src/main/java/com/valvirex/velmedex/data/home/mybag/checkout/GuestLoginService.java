package com.valvirex.velmedex.data.home.mybag.checkout;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

import response.GuestLoginResponse;

/**
 * Represents the [GuestLoginService] interface that handles the retrieval of guest login information.
 */
public interface GuestLoginService {

    /**
     * Emits the login response or an ApiError for the email.
     */
    Flow<Result<GuestLoginResponse, ApiError>> loginGuestUser(String email);
}
