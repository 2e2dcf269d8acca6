/*
 * Wraps a Unit-returning action as a raw zero-argument function that runs it and returns Unit, so
 * a card click can be handed to the debounced click helper.
 */
package com.valvirex.velmedex.presentation.home.wallet.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards a card click to the supplied action.
 */
final class ClickActionWrapper extends Lambda implements Function0 {
    final Function0<Unit> $onClick;

    ClickActionWrapper(Function0<Unit> onClick) {
        super(0);
        this.$onClick = onClick;
    }

    public final void invokeClick() {
        this.$onClick.invoke();
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
