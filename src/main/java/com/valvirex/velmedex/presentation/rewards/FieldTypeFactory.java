/*
 * A zero-argument function that builds a new PromoRewardsHelper on every invoke. INSTANCE has no
 * fields, so one object serves all callers.
 */
package com.valvirex.velmedex.presentation.rewards;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import promorewards.PromoRewardsHelper;

final class FieldTypeFactory extends Lambda<PromoRewardsHelper> implements Function0<PromoRewardsHelper> {
    public static final FieldTypeFactory INSTANCE = new FieldTypeFactory();

    FieldTypeFactory() {
        super(0);
    }

    @Override
    public final PromoRewardsHelper invoke() {
        return new PromoRewardsHelper();
    }
}
