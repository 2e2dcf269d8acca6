/*
 * Creates the CheckoutViewModel by building its dependency graph by hand from services and
 * repositories that the DeliveryFragment holds. Each use case wraps a repository, and each
 * repository wraps a service built from the address context of the fragment's checkout remote
 * service; most repositories also take the fragment's remote config repository. The fragment's
 * dependencies are read only when create runs, so they must be ready by then.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import billinginfo.BillingInfoUseCase;

import checkout.CheckoutViewModel;

import checkoutapi.CheckoutServiceImpl;

import checkoutconfig.CheckoutConfigMapper;
import checkoutconfig.CheckoutConfigRepositoryImpl;
import checkoutconfig.CheckoutConfigUseCase;

import checkoutdata.CheckoutDataUseCase;

import checkoutdetails.CheckoutDetailsProvider;

import checkoutfeature.CheckoutFeatureUseCase;

import checkoutfeaturedata.CheckoutFeatureRepositoryImpl;

import com.valvirex.velmedex.data.home.mybag.checkout.CheckoutRepositoryImpl;
import com.valvirex.velmedex.data.home.mybag.checkout.delivery.ShippingInfoRepositoryImpl;
import com.valvirex.velmedex.data.home.mybag.checkout.mapper.CheckoutAddressBodyMapper;
import com.valvirex.velmedex.data.home.mybag.checkout.payment.BillingInfoRepositoryImpl;
import com.valvirex.velmedex.framework.home.mybag.checkout.delivery.ShippingInfoServiceImpl;
import com.valvirex.velmedex.framework.home.mybag.checkout.payment.BillingInfoServiceImpl;

import deliverydelegates.CheckoutDetailsDelegate;

import kotlin.jvm.internal.Intrinsics;

import points.PointsConversionUseCase;

import pointsapi.PointsConversionServiceImpl;

import pointsdata.PointsConversionRepositoryImpl;

import shippinginfo.ShippingInfoUseCase;

/**
 * Builds the activity-scoped {@link CheckoutViewModel} from the fragment's dependencies.
 */
public final class CheckoutViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Fragment whose dependencies feed every object built in create; held for the factory's
     * lifetime.
     */
    final DeliveryFragment this$0;

    public CheckoutViewModelFactory(DeliveryFragment deliveryFragment) {
        this.this$0 = deliveryFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        // modelClass is only null-checked: whatever class is asked for, a CheckoutViewModel is
        // returned and cast unchecked to U, so a request for another type fails with
        // ClassCastException where the result is used.
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // In Kotlin's default-argument call form, each use case's null, 2, null marks its second
        // parameter, bit 1, to take its default. The closing null, 1024, null does the same for
        // the eleventh CheckoutViewModel parameter, since 1024 is bit 10, after the ten supplied
        // values. getAddressServiceContext is called again for each service. The checkout remote
        // config repository is read three times and the session manager twice, so
        // CheckoutFeatureUseCase gets the same ones as the other pieces.
        return (U) new CheckoutViewModel(new CheckoutConfigUseCase(new CheckoutConfigRepositoryImpl(DeliveryFragment.access$getCheckoutRemoteConfigRepository(this.this$0)), new CheckoutConfigMapper()), new CheckoutDataUseCase(new CheckoutRepositoryImpl(new CheckoutServiceImpl(DeliveryFragment.access$getCheckoutRemoteService(this.this$0).getAddressServiceContext()), DeliveryFragment.access$getRemoteConfigRepository(this.this$0)), null, 2, null), new ShippingInfoUseCase(new ShippingInfoRepositoryImpl(new ShippingInfoServiceImpl(DeliveryFragment.access$getCheckoutRemoteService(this.this$0).getAddressServiceContext()), new CheckoutAddressBodyMapper(), DeliveryFragment.access$getRemoteConfigRepository(this.this$0)), null, 2, null), new BillingInfoUseCase(new BillingInfoRepositoryImpl(new BillingInfoServiceImpl(DeliveryFragment.access$getCheckoutRemoteService(this.this$0).getAddressServiceContext()), new CheckoutAddressBodyMapper(), DeliveryFragment.access$getRemoteConfigRepository(this.this$0)), null, 2, null), DeliveryFragment.access$getAnalyticsManager(this.this$0), DeliveryFragment.access$getSessionManager(this.this$0), new PointsConversionUseCase(new PointsConversionRepositoryImpl(new PointsConversionServiceImpl(DeliveryFragment.access$getCheckoutRemoteService(this.this$0).getAddressServiceContext())), null, 2, null), new CheckoutDetailsDelegate(new CheckoutDetailsProvider()), DeliveryFragment.access$getLocalManager(this.this$0), new CheckoutFeatureUseCase(DeliveryFragment.access$getCheckoutRemoteConfigRepository(this.this$0), new CheckoutFeatureRepositoryImpl(DeliveryFragment.access$getCheckoutRemoteConfigRepository(this.this$0)), DeliveryFragment.access$getSessionManager(this.this$0)), null, 1024, null);
    }
}
