/*
 * Creates the DeliveryViewModel by assembling its use cases and delegates. The shipping info, gift
 * message and account info services are wired to the address service context given at
 * construction, and the remaining managers and repositories come from the DeliveryFragment. The
 * signed-in status resolver is passed through unchanged, and the fragment's dependencies are read
 * only when create runs.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import account.AccountInfoUseCase;
import app.account.session.LoggedStatusResolver;

import accountapi.AccountInfoServiceImpl;

import accountdata.AccountInfoRepositoryImpl;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import bagstate.BagStateProvider;

import checkoutfeature.CheckoutFeatureUseCase;

import checkoutfeaturedata.CheckoutFeatureRepositoryImpl;

import com.valvirex.velmedex.data.home.mybag.checkout.delivery.ShippingInfoRepositoryImpl;
import com.valvirex.velmedex.data.home.mybag.checkout.delivery.gift.GiftMessageRepositoryImpl;
import com.valvirex.velmedex.data.home.mybag.checkout.mapper.CheckoutAddressBodyMapper;
import com.valvirex.velmedex.framework.home.mybag.checkout.delivery.GiftMessageServiceImpl;
import com.valvirex.velmedex.framework.home.mybag.checkout.delivery.ShippingInfoServiceImpl;

import deliverydelegates.AccountLinkDelegate;
import deliverydelegates.DeliveryDelegate;

import giftmessage.GiftMessageUseCase;

import kotlin.jvm.internal.Intrinsics;

import links.LinkProvider;

import servicecontext.AddressServiceContext;

import shippinginfo.ShippingInfoUseCase;

/**
 * Builds the {@link DeliveryViewModel} with its use cases wired to the fragment's dependencies.
 */
public final class DeliveryViewModelFactory implements ViewModelProvider.Factory {
    /**
     * One context shared by the shipping info, gift message and account info services.
     */
    final AddressServiceContext $addressServiceContext;
    final DeliveryFragment this$0;
    /**
     * Handed unchanged to the DeliveryViewModel as its sixth argument.
     */
    final LoggedStatusResolver $signedInStatusUseCase;

    public DeliveryViewModelFactory(AddressServiceContext addressServiceContext, DeliveryFragment deliveryFragment, LoggedStatusResolver signedInStatusUseCase) {
        this.$addressServiceContext = addressServiceContext;
        this.this$0 = deliveryFragment;
        this.$signedInStatusUseCase = signedInStatusUseCase;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        // modelClass is only null-checked; a DeliveryViewModel is always returned and cast
        // unchecked, so asking this factory for another type fails with ClassCastException where
        // the result is used.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The mask 24576 is 8192 plus 16384, bits 13 and 14, marking the fourteenth and fifteenth
        // parameters, the two passed as null, to take their defaults; each use case's null, 2,
        // null does the same for its second parameter. The bag manager goes both to the view model
        // and to a BagStateProvider, and the account repository to both DeliveryAccountDelegate
        // and AccountLinkDelegate. AccountLinkDelegate gets a WebViewNavigationAdapter bound to
        // the fragment, so it can call navigateToWebView.
        return (U) new DeliveryViewModel(new ShippingInfoUseCase(new ShippingInfoRepositoryImpl(new ShippingInfoServiceImpl(this.$addressServiceContext), new CheckoutAddressBodyMapper(), DeliveryFragment.access$getRemoteConfigRepository(this.this$0)), null, 2, null), new GiftMessageUseCase(new GiftMessageRepositoryImpl(new GiftMessageServiceImpl(this.$addressServiceContext), DeliveryFragment.access$getRemoteConfigRepository(this.this$0)), null, 2, null), new DeliveryAccountDelegate(DeliveryFragment.access$getAccountRepository(this.this$0), new AccountLinkDelegate(DeliveryFragment.access$getAccountRepository(this.this$0), new WebViewNavigationAdapter(this.this$0), new LinkProvider())), new DeliveryDelegate(), new AccountInfoUseCase(new AccountInfoRepositoryImpl(DeliveryFragment.access$getCheckoutUseCase(this.this$0), new AccountInfoServiceImpl(this.$addressServiceContext)), null, 2, null), this.$signedInStatusUseCase, DeliveryFragment.access$getAnalyticsManager(this.this$0), DeliveryFragment.access$getBagManager(this.this$0), DeliveryFragment.access$getFirebaseManager(this.this$0).getAnalytics(), DeliveryFragment.access$getFirebaseManager(this.this$0).getCrashlytics(), DeliveryFragment.access$getLocalManager(this.this$0), new CheckoutFeatureUseCase(DeliveryFragment.access$getCheckoutRemoteConfigRepository(this.this$0), new CheckoutFeatureRepositoryImpl(DeliveryFragment.access$getCheckoutRemoteConfigRepository(this.this$0)), DeliveryFragment.access$getSessionManager(this.this$0)), new BagStateProvider(DeliveryFragment.access$getBagManager(this.this$0)), null, null, 24576, null);
    }
}
