/*
 * Shared do-nothing handler for filter entries. It null-checks the entry and returns Unit, which
 * suits places that require a callback but need no action.
 */
package com.valvirex.velmedex.presentation.home.shop.filter;

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class FilterEntryNoOpHandler extends Lambda implements Function1 {
    public static final FilterEntryNoOpHandler instance = new FilterEntryNoOpHandler();

    FilterEntryNoOpHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to FilterEntryModel, so any other argument type throws ClassCastException.
        invoke((FilterEntryModel) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(FilterEntryModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
