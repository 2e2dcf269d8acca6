/*
 * Stateless shared lambda whose invoke builds a new FeedbackUrlDataSourceImpl on each call,
 * reading the brand from the BrandConfig companion instance at that moment rather than once.
 */
package com.valvirex.velmedex.presentation.home.account;

import com.valvirex.velmedex.framework.account.FeedbackUrlDataSourceImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import config.BrandConfig;

final class AccountFragment$m
        extends Lambda<FeedbackUrlDataSourceImpl>
        implements Function0<FeedbackUrlDataSourceImpl>
{
    public static final AccountFragment$m INSTANCE = new AccountFragment$m();

    AccountFragment$m()
    {
        super(0);
    }

    public final FeedbackUrlDataSourceImpl invoke()
    {
        return new FeedbackUrlDataSourceImpl(BrandConfig.Companion.getInstance().getBrand());
    }
}
