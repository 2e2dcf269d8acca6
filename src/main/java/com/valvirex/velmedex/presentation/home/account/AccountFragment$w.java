/*
 * Bound function reference to AccountFragment.onBiometricsOptionChanged: invoke casts the stored
 * receiver back to AccountFragment, calls the handler through its access$ bridge, and returns
 * Unit.
 */
package com.valvirex.velmedex.presentation.home.account;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class AccountFragment$w
        extends FunctionReferenceImpl
        implements Function0
{
    AccountFragment$w(Object boundReceiver)
    {
        super(0, boundReceiver, AccountFragment.class, "onBiometricsOptionChanged", "onBiometricsOptionChanged()V", 0);
    }

    @Override
    public Object invoke()
    {
        onBiometricsOptionChanged();
        return Unit.INSTANCE;
    }

    public final void onBiometricsOptionChanged()
    {
        AccountFragment.access$onBiometricsOptionChanged((AccountFragment)this.receiver);
    }
}
