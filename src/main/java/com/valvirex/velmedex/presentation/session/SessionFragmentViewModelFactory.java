/*
 * Builds a SessionTabsViewModel for a SessionFragment. App services come from
 * AppComponent.Companion.getInstance, and a context repository is built on the fragment's app
 * context.
 */
package com.valvirex.velmedex.presentation.session;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import contextrepository.AppContextRepository;

import contextsource.AppContextDataSource;

import core.AppServices;

import di.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import sessiontabs.SessionTabsViewModel;

public final class SessionFragmentViewModelFactory implements ViewModelProvider.Factory {
    final SessionFragment this$0;

    public SessionFragmentViewModelFactory(SessionFragment sessionFragment) {
        this.this$0 = sessionFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // requireContext throws if the fragment is detached, so create must run while it is
        // attached.
        AppComponent appComponent = AppComponent.Companion.getInstance(this.this$0.requireContext());
        AppServices appServices = appComponent.getAppServices();
        // A new data source and repository are built around the app context on every create call.
        Context appContext = SessionFragment.accessAppContext(this.this$0);
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        return (U) new SessionTabsViewModel(appServices, new AppContextRepository(new AppContextDataSource(appContext)));
    }
}
