/*
 * Adapts a caller's keep-shopping callback into a Kotlin Function0 so it can serve as a click
 * action; every invoke runs the callback once and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.shared.pdps.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KeepShoppingClickHandler extends Lambda implements Function0 {
    final Function0<Unit> onKeepShopping;

    public KeepShoppingClickHandler(Function0<Unit> function0) {
        super(0);
        this.onKeepShopping = function0;
    }

    public final void runClick() {
        this.onKeepShopping.invoke();
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        runClick();
        return Unit.INSTANCE;
    }
}
