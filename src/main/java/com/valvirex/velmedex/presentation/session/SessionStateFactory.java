/*
 * Creates the SessionViewModel for a SessionFragment through AbstractSavedStateViewModelFactory,
 * so the view model receives a SavedStateHandle tied to the given registry owner and default
 * Bundle. The constructor keeps the shared repositories, the token store, the token use case and
 * the session data source and provider. On each create, the factory assembles the rest of the
 * graph: a signed-in status resolver, a session refresh use case and a use case over remote and
 * local sources. That step reads the session settings, remote client and local source from the
 * fragment at that moment.
 */
package com.valvirex.velmedex.presentation.session;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import account.AccountRepository;

import auth.CustomerRepository;
import token.LocalAccessTokenUseCase;

import cart.CartRepository;

import datasources.LocalDataSource;
import datasources.RemoteDataSource;

import kotlin.jvm.internal.Intrinsics;

import remote.RemoteApi;

import repositories.LocalSourceRepository;
import repositories.RemoteSourceRepository;

import sessiondata.SessionDataProvider;
import sessiondata.SessionDataSource;

import sessionrepository.SessionRefreshRepository;
import sessionrepository.SignedInStatusRepository;

import sessionusecase.SessionRefreshUseCase;
import app.account.session.LoggedStatusResolver;

import sessionviewmodel.SessionViewModel;

import sourcesusecase.SessionSourcesUseCase;

import tokens.TokenStore;

public final class SessionStateFactory extends AbstractSavedStateViewModelFactory {
    final AccountRepository $accountRepository;
    final CartRepository $cartRepository;
    final CustomerRepository $customerRepository;
    final SessionDataProvider $sessionDataProvider;
    final SessionDataSource $sessionDataSource;
    final TokenStore $tokenStore;
    final LocalAccessTokenUseCase $tokenUseCase;
    /**
     * The fragment whose session settings, remote client and local source are read when create
     * runs, not when this factory is built.
     */
    final SessionFragment $tradeInFragment;

    public SessionStateFactory(SavedStateRegistryOwner savedStateRegistryOwner, Bundle bundle, AccountRepository accountRepository, TokenStore tokenStore, CustomerRepository customerRepository, LocalAccessTokenUseCase localAccessTokenUseCase, SessionDataSource sessionDataSource, SessionDataProvider sessionDataProvider, CartRepository cartRepository, SessionFragment sessionFragment) {
        // The owner and Bundle go to the superclass, which supplies the SavedStateHandle, restored
        // from saved state or seeded from the Bundle defaults.
        super(savedStateRegistryOwner, bundle);
        this.$accountRepository = accountRepository;
        this.$tokenStore = tokenStore;
        this.$customerRepository = customerRepository;
        this.$tokenUseCase = localAccessTokenUseCase;
        this.$sessionDataSource = sessionDataSource;
        this.$sessionDataProvider = sessionDataProvider;
        this.$cartRepository = cartRepository;
        this.$tradeInFragment = sessionFragment;
    }

    @Override
    protected <U extends ViewModel> U create(String str, Class<U> cls, SavedStateHandle savedStateHandle) {
        // All three parameters are null-checked, but key and modelClass are otherwise unused. A
        // SessionViewModel is built for any requested class and cast to U.
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Intrinsics.checkNotNullParameter(savedStateHandle, "handle");
        // The same $tokenUseCase goes to both the view model and the refresh use case, and
        // $sessionDataSource feeds both the status and refresh repositories. Session settings are
        // read twice. The null, 2, null and null, 4, null arguments leave the second constructor
        // parameter of LoggedStatusResolver and SessionRefreshRepository, and the third of
        // SessionSourcesUseCase, at their default values.
        return (U) new SessionViewModel(this.$accountRepository, this.$tokenStore, this.$customerRepository, this.$tokenUseCase, new LoggedStatusResolver(new SignedInStatusRepository(this.$sessionDataSource, this.$sessionDataProvider), null, 2, null), this.$cartRepository, new SessionRefreshUseCase(new SessionRefreshRepository(this.$sessionDataSource, null, 2, null), this.$tokenUseCase, SessionFragment.accessSessionSettings(this.$tradeInFragment)), SessionFragment.accessSessionSettings(this.$tradeInFragment), new SessionSourcesUseCase(new RemoteSourceRepository(new RemoteDataSource(new RemoteApi(SessionFragment.accessRemoteClient(this.$tradeInFragment)))), new LocalSourceRepository(new LocalDataSource(SessionFragment.accessLocalSource(this.$tradeInFragment))), null, 4, null), savedStateHandle);
    }
}
