/*
 * Wraps a FavoritesFragment as a no-argument callback that forwards to the fragment's static
 * sign-in navigation handler.
 */
package com.valvirex.velmedex.presentation.home.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class NavigateToSignInFunction extends FunctionReferenceImpl implements Function0 {
    NavigateToSignInFunction(Object receiver) {
        // Arity 0 and the signature record that the referenced method takes no arguments and
        // returns nothing.
        super(0, receiver, FavoritesFragment.class, "navigateToSignIn", "navigateToSignIn()V", 0);
    }

    @Override
    public Object invoke() {
        navigateToSignIn();
        return Unit.INSTANCE;
    }

    public final void navigateToSignIn() {
        FavoritesFragment.handleNavigateToSignIn((FavoritesFragment) this.receiver);
    }
}
