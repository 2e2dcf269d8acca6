/*
 * Describes the result of an auth check made before checkout, as three subclasses. Two of them are
 * navigation targets that carry both availability flags; the third offers PayPal and also carries
 * a required PayPalToken. The brand-card flag is fixed at construction, while setPayPalAvailable
 * can later change the PayPal flag on any instance.
 */
package com.valvirex.velmedex.domain.home.mybag.model;

import com.valvirex.velmedex.domain.home.buy.checkout.model.PayPalToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthStatusState {
    private final boolean isBrandCardAvailable;
    /**
     * Left non-final, unlike isBrandCardAvailable, so that setPayPalAvailable can overwrite it
     * after construction.
     */
    private boolean isPayPalAvailable;

    public static final class NavigateToCheckout extends AuthStatusState {
        public NavigateToCheckout(boolean isPayPalAvailable, boolean isBrandCardAvailable) {
            super(isPayPalAvailable, isBrandCardAvailable, (DefaultConstructorMarker) null);
        }
    }

    public static final class NavigateToGuestSignIn extends AuthStatusState {
        public NavigateToGuestSignIn(boolean isPayPalAvailable, boolean isBrandCardAvailable) {
            super(isPayPalAvailable, isBrandCardAvailable, (DefaultConstructorMarker) null);
        }
    }

    public static final class ShowPayPalOption extends AuthStatusState {
        private final PayPalToken token;

        public ShowPayPalOption(PayPalToken token, boolean isPayPalAvailable) {
            // Mask 2 makes the base constructor replace the brand-card argument with false, so
            // ShowPayPalOption always reports isBrandCardAvailable as false. The base fields are
            // set before the token check, so a null token throws NullPointerException from this
            // constructor.
            super(isPayPalAvailable, false, 2, (DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
        }

        public final PayPalToken getToken() {
            return this.token;
        }
    }

    private AuthStatusState(boolean isPayPalAvailable, boolean isBrandCardAvailable) {
        this.isPayPalAvailable = isPayPalAvailable;
        this.isBrandCardAvailable = isBrandCardAvailable;
    }

    public final boolean isBrandCardAvailable() {
        return this.isBrandCardAvailable;
    }

    public final boolean isPayPalAvailable() {
        return this.isPayPalAvailable;
    }

    public final void setPayPalAvailable(boolean isPayPalAvailable) {
        this.isPayPalAvailable = isPayPalAvailable;
    }

    public /* synthetic */ AuthStatusState(boolean isPayPalAvailable, boolean isBrandCardAvailable, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit swaps in a default of false: bit 1 for the PayPal flag, bit 2 for the
        // brand-card flag. For example, mask 2 with (true, true) yields PayPal true and brand card
        // false.
        this((defaultsMask & 1) != 0 ? false : isPayPalAvailable, (defaultsMask & 2) != 0 ? false : isBrandCardAvailable);
    }

    public /* synthetic */ AuthStatusState(boolean isPayPalAvailable, boolean isBrandCardAvailable, DefaultConstructorMarker defaultConstructorMarker) {
        this(isPayPalAvailable, isBrandCardAvailable);
    }
}
