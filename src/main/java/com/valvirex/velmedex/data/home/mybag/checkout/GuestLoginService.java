package com.valvirex.velmedex.data.home.mybag.checkout;

import kotlinx.coroutines.flow.Flow;

import result.Result;

import error.ErrorInfo;

import response.GuestLoginResponse;

/**
 * Represents the [GuestLoginService] interface that handles the retrieval of guest login information.
 */
public interface GuestLoginService {

    /**
     * Emits the login response or an ErrorInfo for the email.
     */
    Flow<Result<GuestLoginResponse, ErrorInfo>> loginGuestUser(String email);
}
