/*
 * Builds the sign-in view model for a ViewModelProvider. It passes in the login and session
 * repositories given at construction, the form arguments taken from the sign-in fragment, and a
 * new InputValidator for each view model.
 */
package com.valvirex.velmedex.barclays.app.presentation.session;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import validator.InputValidator;

import signin.SignInViewModel;

import session.SessionRepository;

import kotlin.jvm.internal.Intrinsics;

import login.LoginRepository;

public final class SignInViewModelFactory implements ViewModelProvider.Factory {
    final LoginRepository loginRepository;
    final SessionRepository sessionRepository;
    final SignInFragment fragment;

    public SignInViewModelFactory(LoginRepository loginRepository, SessionRepository sessionRepository,
            SignInFragment fragment) {
        this.loginRepository = loginRepository;
        this.sessionRepository = sessionRepository;
        this.fragment = fragment;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked, and a SignInViewModel is returned whatever class is
        // asked for, so the unchecked cast holds only when U is SignInViewModel or one of its
        // supertypes. The form arguments are read from the fragment each time create runs, not
        // when the factory is built.
        return (U) new SignInViewModel(loginRepository, sessionRepository, SignInFragment.getFormArguments(fragment), new InputValidator());
    }
}
