package com.valvirex.velmedex.presentation.rewards;

import d00.a_2;

import e00.t_2;

import promorewards.PromoRewardsHelper;

final class FieldTypeFactory extends t_2<PromoRewardsHelper> implements a_2<PromoRewardsHelper> {
    public static final FieldTypeFactory INSTANCE = new FieldTypeFactory();

    FieldTypeFactory() {
        super(0);
    }

    /**
     * Each call builds a new PromoRewardsHelper, so callers never share an instance through this
     * shared INSTANCE.
     */
    @Override
    public final PromoRewardsHelper invoke() {
        return new PromoRewardsHelper();
    }
}
