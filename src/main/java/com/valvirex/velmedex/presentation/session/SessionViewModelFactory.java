/*
 * Produces SignInViewModel instances for SessionActivity from app services in the AppComponent and
 * the activity's sign-in config and source.
 */
package com.valvirex.velmedex.presentation.session;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valvirex.velmedex.presentation.session.signin.SignInViewModel;

import di.AppComponent;

import kotlin.jvm.internal.Intrinsics;

public final class SessionViewModelFactory implements ViewModelProvider.Factory {
    final SessionActivity this$0;

    public SessionViewModelFactory(SessionActivity sessionActivity) {
        this.this$0 = sessionActivity;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        AppComponent appComponent = AppComponent.Companion.getInstance(this.this$0);
        return (U) new SignInViewModel(appComponent.getAppServices(), SessionActivity.accessSignInConfig(this.this$0), SessionActivity.accessSignInSource(this.this$0));
    }
}
