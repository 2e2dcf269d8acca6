package com.valvirex.velmedex.data.home.mybag.checkout;

import kotlinx.coroutines.flow.Flow;

import com.valvirex.velmedex.barclays.domain.utils.result.Result;

import result.ApiError;

import response.GuestLoginResponse;

import guestlogin.GuestLoginRepository;

/**
 * Represents a implementation of the [GuestLoginRepository] interface that handles the retrieval of
 * the repository declarations to access the remote system
 */
public final class GuestLoginRepositoryImpl implements GuestLoginRepository {
    /**
     * Only source of guest logins. Every call goes straight through it.
     */
    private final GuestLoginService guestLoginService;

    public GuestLoginRepositoryImpl(GuestLoginService guestLoginService) {
        this.guestLoginService = guestLoginService;
    }

    @Override
    public Flow<Result<GuestLoginResponse, ApiError>> loginGuestUser(String email) {
        // The email is passed on unchanged. Empty or null values are left to the service.
        return this.guestLoginService.loginGuestUser(email);
    }
}
