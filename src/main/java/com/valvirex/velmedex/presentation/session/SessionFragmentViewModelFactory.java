package com.valvirex.velmedex.presentation.session;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import contextrepository.AppContextRepository;

import contextsource.AppContextDataSource;

import core.AppServices;

import di.AppComponent;

import e00.s_2;

import sessiontabs.SessionTabsViewModel;

public final class SessionFragmentViewModelFactory implements ViewModelProvider.Factory {
    final SessionFragment this$0;

    public SessionFragmentViewModelFactory(SessionFragment sessionFragment) {
        this.this$0 = sessionFragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        s_2.g(cls, "modelClass");
        // requireContext() throws IllegalStateException if the fragment is not attached, so create
        // must run after attach.
        AppComponent appComponent = AppComponent.Companion.getInstance(this.this$0.requireContext());
        AppServices appServices = appComponent.getAppServices();
        Context appContext = SessionFragment.accessAppContext(this.this$0);
        s_2.f(appContext, "appContext");
        return (U) new SessionTabsViewModel(appServices, new AppContextRepository(new AppContextDataSource(appContext)));
    }
}
