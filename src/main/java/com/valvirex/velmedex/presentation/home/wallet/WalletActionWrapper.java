/*
 * Wraps a no-argument Unit action so it can be passed as a raw Function0, and each invoke runs the
 * wrapped action once.
 */
package com.valvirex.velmedex.presentation.home.wallet;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

final class WalletActionWrapper extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0<Unit> $action;

    WalletActionWrapper(kotlin.jvm.functions.Function0<Unit> action) {
        super(0);
        this.$action = action;
    }

    public final void runAction() {
        // Any exception from the wrapped action passes straight through to the caller.
        this.$action.invoke();
    }

    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
