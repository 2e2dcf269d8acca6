/*
 * Stateless lambda shared as a single INSTANCE; each invoke builds a new AccountDependency, so
 * nothing is cached between calls.
 */
package com.valvirex.velmedex.presentation.home.account;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import dependencies.AccountDependency;

final class AccountFragment$i
        extends Lambda<AccountDependency>
        implements Function0<AccountDependency>
{
    public static final AccountFragment$i INSTANCE = new AccountFragment$i();

    AccountFragment$i()
    {
        super(0);
    }

    public final AccountDependency invoke()
    {
        return new AccountDependency();
    }
}
