package com.valvirex.velmedex.presentation.home.wallet;

import e00.t_2;

import tz.g0_2;

/**
 * Adapts a unit-returning action; the wrapped action's result is discarded.
 */
final class WalletActionWrapper extends t_2 implements d00.a_2 {
    final d00.a_2<g0_2> $action;

    WalletActionWrapper(d00.a_2<g0_2> action) {
        super(0);
        this.$action = action;
    }

    public final void runAction() {
        this.$action.invoke();
    }

    @Override
    public Object invoke() {
        runAction();
        return g0_2.a;
    }
}
