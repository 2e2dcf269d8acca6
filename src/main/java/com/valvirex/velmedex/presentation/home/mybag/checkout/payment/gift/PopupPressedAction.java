/*
 * Adapts GiftCardFragment.onPopupPressed into a no-argument callback: invoking it calls the
 * fragment's access method for that handler and returns Unit.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment.gift;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.AdaptedFunctionReference;

final class PopupPressedAction extends AdaptedFunctionReference implements Function0 {
    /**
     * Reads the bound receiver, the GiftCardFragment given to the constructor.
     */
    public static final Object getReceiver(PopupPressedAction popupPressedAction) {
        return popupPressedAction.receiver;
    }

    public final void handlePopupPressed() {
        GiftCardFragment.accessOnPopupPressed((GiftCardFragment) getReceiver(this));
    }

    @Override
    public Object invoke() {
        handlePopupPressed();
        return Unit.INSTANCE;
    }

    PopupPressedAction(Object obj) {
        // The reference describes a boolean-returning method, but invoke yields Unit, so that
        // result is not passed on to callers.
        super(0, obj, GiftCardFragment.class, "onPopupPressed", "onPopupPressed()Z", 8);
    }
}
