/*
 * Zero-argument Kotlin callback that switches the shop fragment's view pager to its second page,
 * then returns Unit.
 */
package com.valvirex.velmedex.presentation.home.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShopFragment$i$a extends Lambda implements Function0 {
    final ShopFragment fragment;

    ShopFragment$i$a(ShopFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final void selectSecondTab() {
        // Pager indexes are zero-based, so item 1 is the second page.
        ShopFragment.getBinding(this.fragment).viewPager.setCurrentItem(1);
    }

    @Override
    public Object invoke() {
        selectSecondTab();
        return Unit.INSTANCE;
    }
}
