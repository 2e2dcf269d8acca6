/*
 * Builds the gift-card view model by hand on each create call, from the fragment's context.
 * Network settings feed a gift-card service, which a repository pairs with a balance-aware mapper,
 * and the repository backs a use case. Stored data, app config and device info feed a headers
 * provider, which with a token use case forms a session handler. The use case, a map of validation
 * messages and the session handler go into a new GiftCardViewModel.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment.gift;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.velmedex.data.home.mybag.checkout.payment.gift.GiftCardRepositoryImpl;
import com.valvirex.velmedex.framework.home.mybag.checkout.payment.GiftCardServiceImpl;

import config.AppConfig;

import datasource.LocalAccessTokenDataSource;

import device.DeviceInfoProvider;
import device.TokenPreferences;

import di.NetworkModule;

import handlers.RequestSessionHandler;

import headers.ApiHeadersProvider;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import mappers.BalanceMapper;
import mappers.GiftCardMapper;

import network.AddressServiceContext;

import repository.LocalAccessTokenRepository;

import session.HeadersUseCase;

import storage.LocalStorage;

import token.LocalAccessTokenUseCase;

import usecases.GiftCardUseCase;

import viewmodel.GiftCardViewModel;

public final class GiftCardViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Source of every context used in create. It must be attached when create runs, because each
     * requireContext call throws IllegalStateException otherwise.
     */
    final GiftCardFragment fragment;

    public GiftCardViewModelFactory(GiftCardFragment giftCardFragment) {
        this.fragment = giftCardFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        // modelClass is only null-checked: a GiftCardViewModel is returned whatever class is asked
        // for, and with the unchecked cast a request for another type fails where the caller uses
        // the result.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        NetworkModule.Companion networkModuleCompanion = NetworkModule.Companion;
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        NetworkModule networkModule = networkModuleCompanion.getInstance(context);
        AddressServiceContext addressServiceContext = networkModule.getAddressServiceContext();
        Context applicationContext = this.fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
        LocalStorage localStorage = new LocalStorage(applicationContext);
        AppConfig appConfig = networkModule.getAppConfig();
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // One headers provider is shared: it is passed to HeadersUseCase below and again, together
        // with that use case, to the session handler.
        ApiHeadersProvider headersProvider = new ApiHeadersProvider(localStorage, "8.5.0", appConfig, new DeviceInfoProvider(requireContext));
        GiftCardServiceImpl giftCardServiceImpl = new GiftCardServiceImpl(addressServiceContext);
        GiftCardMapper giftCardMapper = new GiftCardMapper(new BalanceMapper());
        GiftCardRepositoryImpl giftCardRepositoryImpl = new GiftCardRepositoryImpl(giftCardServiceImpl, giftCardMapper);
        // The null and the 2 leave the use case's second constructor parameter at its default
        // value, so only the repository is supplied.
        GiftCardUseCase giftCardUseCase = new GiftCardUseCase(giftCardRepositoryImpl, null, 2, null);
        GiftCardViewModel.Companion viewModelCompanion = GiftCardViewModel.Companion;
        Context requireContext2 = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // Validation messages come from the fragment's context as a map keyed by integer.
        Map<Integer, String> validationMessages = viewModelCompanion.getValidationMessages(requireContext2);
        HeadersUseCase headersUseCase = new HeadersUseCase(headersProvider);
        Context applicationContext2 = this.fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "requireContext().applicationContext");
        // Token access is layered as preferences, data source, repository and use case, all on the
        // application context.
        LocalAccessTokenUseCase localAccessTokenUseCase = new LocalAccessTokenUseCase(new LocalAccessTokenRepository(new LocalAccessTokenDataSource(new TokenPreferences(applicationContext2))));
        RequestSessionHandler sessionHandler = new RequestSessionHandler(headersProvider, headersUseCase, localAccessTokenUseCase);
        return (U) new GiftCardViewModel(giftCardUseCase, validationMessages, sessionHandler);
    }
}
