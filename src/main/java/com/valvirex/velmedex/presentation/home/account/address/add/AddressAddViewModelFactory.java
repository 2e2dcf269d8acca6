/*
 * Builds an AddressAddViewModel for a ViewModelProvider by wiring two dependency chains from the
 * stored Context. The address chain takes the service context from ServiceLocator's app component
 * and passes it through AddressServiceImpl, AddressRepository and AddressInteractor. The token
 * chain runs AppStorage, TokenStorage, AuthTokenProvider and LocalAccessTokenUseCase. Each create
 * call builds a fresh set of these objects, and the factory keeps none of them between calls.
 */
package com.valvirex.velmedex.presentation.home.account.address.add;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.velmedex.framework.account.address.AddressServiceImpl;

import services.AddressServiceContext;

import kotlin.jvm.internal.Intrinsics;

import token.LocalAccessTokenUseCase;

import repository.AddressRepository;

import interactor.AddressInteractor;

import locator.ServiceLocator;

import storage.AppStorage;

import tokens.TokenStorage;

import auth.AuthTokenProvider;

import addressadd.AddressAddViewModel;

public final class AddressAddViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The one Context that feeds both the ServiceLocator lookup and AppStorage, so it must be
     * non-null before create is called.
     */
    final Context context;

    public AddressAddViewModelFactory(Context context) {
        this.context = context;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        // Rejects a null class argument up front, matching Kotlin's non-null parameter contract.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        ServiceLocator.Companion companion = ServiceLocator.INSTANCE;
        // Throws here if the stored context is null, before the app component lookup can fail less
        // clearly.
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

        AddressServiceContext addressServiceContext = companion.getAppComponent(context)
                .getAddressServiceContext();
        AddressServiceImpl addressServiceImpl = new AddressServiceImpl(addressServiceContext);
        AddressRepository addressRepository = new AddressRepository(addressServiceImpl);
        // The trailing null, 2, null follow Kotlin's default-argument constructor form: mask 2
        // sets bit one, so the interactor's second parameter takes its declared default.
        AddressInteractor addressInteractor = new AddressInteractor(addressRepository, null, 2, null);

        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        Context applicationContext = context;
        AppStorage appStorage = new AppStorage(applicationContext);
        TokenStorage tokenStorage = new TokenStorage(appStorage);
        AuthTokenProvider authTokenProvider =new AuthTokenProvider(tokenStorage);
        LocalAccessTokenUseCase localAccessTokenUseCase = new LocalAccessTokenUseCase(authTokenProvider);
        // Mask 4 marks the third ViewModel parameter as defaulted. The result is cast unchecked to
        // U, so the same AddressAddViewModel comes back whatever modelClass was asked for.
        return (U) new AddressAddViewModel(addressInteractor,localAccessTokenUseCase, null, 4, null);
    }
}
