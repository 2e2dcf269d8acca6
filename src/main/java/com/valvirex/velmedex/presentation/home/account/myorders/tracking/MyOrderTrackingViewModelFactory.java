/*
 * Builds a MyOrderTrackingViewModel for a ViewModelProvider. It wires a network service over
 * TrackingApi and a repository backed by TrackingPreferences and a tracking-number click callback.
 * It also passes the order ID, store ID and customer-service email from the fragment's tracking
 * arguments. The context and fragment are captured at construction but read only when create runs.
 */
package com.valvirex.velmedex.presentation.home.account.myorders.tracking;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import ordertracking.MyOrderTrackingViewModel;

import trackingdata.TrackingNetworkService;
import trackingdata.TrackingRepository;

import trackingstorage.TrackingPreferences;

import common.TrackingApi;

public final class MyOrderTrackingViewModelFactory implements ViewModelProvider.Factory {
    final Context context;
    final MyOrderTrackingFragment fragment;

    public MyOrderTrackingViewModelFactory(Context context2, MyOrderTrackingFragment fragment2) {
        this.context = context2;
        this.fragment = fragment2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The repository gets an OnTrackingNumberClickFunction bound to this same fragment, so
        // clicks it reports reach that fragment. The tracking arguments are fetched separately for
        // each of the three values.
        return (T) new MyOrderTrackingViewModel(new TrackingNetworkService(new TrackingApi()), new TrackingRepository(this.context, new TrackingPreferences(this.context), new OnTrackingNumberClickFunction(this.fragment)), MyOrderTrackingFragment.getTrackingArgs(this.fragment).getOrderId(), MyOrderTrackingFragment.getTrackingArgs(this.fragment).getStoreId(), MyOrderTrackingFragment.getTrackingArgs(this.fragment).getConfig().getCustomerServiceEmail());
    }
}
