/*
 * Zero-argument Kotlin callback that moves the legacy shop fragment's view pager to its second
 * page and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShopLegacyFragment$e$a extends Lambda implements Function0 {
    final ShopLegacyFragment fragment;

    ShopLegacyFragment$e$a(ShopLegacyFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final void selectSecondTab() {
        // Index 1 selects the second page because pager positions start at zero.
        ShopLegacyFragment.getBinding(this.fragment).viewPager.setCurrentItem(1);
    }

    @Override
    public Object invoke() {
        selectSecondTab();
        return Unit.INSTANCE;
    }
}
