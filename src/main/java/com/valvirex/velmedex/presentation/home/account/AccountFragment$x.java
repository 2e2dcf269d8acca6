/*
 * Bound reference to AccountFragment.onItemClick taking one argument: invoke unboxes it as a
 * Number to an int, so a non-numeric argument throws ClassCastException, then forwards it with the
 * stored fragment and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

final class AccountFragment$x
        extends FunctionReferenceImpl
        implements Function1
{
    AccountFragment$x(Object boundReceiver)
    {
        super(1, boundReceiver, AccountFragment.class, "onItemClick", "onItemClick(I)V", 0);
    }

    @Override
    public Object invoke(Object position)
    {
        onItemClick2(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void onItemClick2(int position)
    {
        AccountFragment.access$onItemClick((AccountFragment)this.receiver, position);
    }
}
