/*
 * Bound function reference to AccountFragment.onNotificationModuleChanged: invoke casts the stored
 * receiver back to AccountFragment, calls the handler through its access$ bridge, and returns Unit
 * as a no-argument function must.
 */
package com.valvirex.velmedex.presentation.home.account;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class AccountFragment$v
        extends FunctionReferenceImpl
        implements Function0
{
    AccountFragment$v(Object boundReceiver)
    {
        super(0, boundReceiver, AccountFragment.class, "onNotificationModuleChanged", "onNotificationModuleChanged()V", 0);
    }

    @Override
    public Object invoke()
    {
        onNotificationModuleChanged();
        return Unit.INSTANCE;
    }

    public final void onNotificationModuleChanged()
    {
        AccountFragment.access$onNotificationModuleChanged((AccountFragment)this.receiver);
    }
}
