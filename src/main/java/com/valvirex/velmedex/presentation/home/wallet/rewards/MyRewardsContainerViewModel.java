/*
 * Holds the rewards container's screen state and a pending redirect tab, both in SingleLiveData
 * holders. updateState turns wallet information into one of three states: Unavailable for null
 * input, NonMember when the wallet is not a loyalty member, or ShowNormalUi carrying the current
 * redirect as its initial tab. toggleRedirect and clearRedirect only change the redirect, which
 * takes effect on the next updateState call, so callers set it before updating.
 */
package com.valvirex.velmedex.presentation.home.wallet.rewards;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.valvirex.velmedex.presentation.home.profile.wallet.model.WalletInformation;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.session.SingleLiveData;

/**
 * State is exposed read-only through getState, while redirect stays private and is read only by
 * updateState.
 */
public final class MyRewardsContainerViewModel extends ViewModel {
    private final SingleLiveData<MyRewardsContainerState> state = new SingleLiveData<>();
    /**
     * Pending tab name. Null or empty means no tab is chosen, and "NO_REDIRECT" locks it against
     * toggleRedirect until clearRedirect; updateState passes "NO_REDIRECT" through as an initial
     * tab because it is non-empty.
     */
    private final SingleLiveData<String> redirect = new SingleLiveData<>();

    @Keep
    public static abstract class MyRewardsContainerState {

        public static final class NonMember extends MyRewardsContainerState {
            public static final NonMember INSTANCE = new NonMember();

            private NonMember() {
                super(null);
            }
        }

        public static final class Unavailable extends MyRewardsContainerState {
            public static final Unavailable INSTANCE = new Unavailable();

            private Unavailable() {
                super(null);
            }
        }

        private MyRewardsContainerState() {
        }

        /**
         * The nested subclasses reach the private constructor through this one by calling
         * super(null); the marker argument is ignored.
         */
        public MyRewardsContainerState(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Equality and hash depend only on initialTab, with a null tab hashing to 0, so two states
         * with the same tab compare equal.
         */
        public static final class ShowNormalUi extends MyRewardsContainerState {
            private final String initialTab;

            public final String getInitialTab() {
                return this.initialTab;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ShowNormalUi)) {
                    return false;
                }
                ShowNormalUi showNormalUi = (ShowNormalUi) other;
                return Intrinsics.areEqual(this.initialTab, showNormalUi.initialTab);
            }

            public int hashCode() {
                String tab = this.initialTab;
                if (tab == null) {
                    return 0;
                }
                return tab.hashCode();
            }

            public String toString() {
                return "OnShowNormalUi(initialTab=" + this.initialTab + ")";
            }

            public ShowNormalUi(String initialTab) {
                super(null);
                this.initialTab = initialTab;
            }
        }
    }

    public final void updateState(WalletInformation walletInformation) {
        MyRewardsContainerState showNormalUi;
        Unit unit = null;
        if (walletInformation != null) {
            SingleLiveData<MyRewardsContainerState> mutableLiveEvent = this.state;
            // Members get ShowNormalUi. A null or empty redirect becomes a null initial tab, e.g.
            // redirect "" gives ShowNormalUi(null) while "points" gives ShowNormalUi("points").
            if (!walletInformation.getWallet().isLoyaltyMember()) {
                showNormalUi = MyRewardsContainerState.NonMember.INSTANCE;
            } else {
                String redirect = this.redirect.getValue();
                boolean isEmpty = false;
                if (redirect == null || redirect.length() == 0) {
                    isEmpty = true;
                }
                if (!isEmpty) {
                    showNormalUi = new MyRewardsContainerState.ShowNormalUi(this.redirect.getValue());
                } else {
                    showNormalUi = new MyRewardsContainerState.ShowNormalUi(null);
                }
            }
            mutableLiveEvent.setValue(showNormalUi);
            unit = Unit.INSTANCE;
        }
        // unit stays null only when walletInformation was null, which routes that case to
        // Unavailable.
        if (unit == null) {
            this.state.setValue(MyRewardsContainerState.Unavailable.INSTANCE);
        }
    }

    public final LiveData<MyRewardsContainerState> getState() {
        return this.state;
    }

    /**
     * Setting null also releases the "NO_REDIRECT" lock, so toggleRedirect works again.
     */
    public final void clearRedirect() {
        this.redirect.setValue(null);
    }

    /**
     * Does nothing once the redirect is "NO_REDIRECT"; an empty redirect becomes "NO_REDIRECT",
     * otherwise the same destination clears it and a different one replaces it.
     */
    public final void toggleRedirect(String destination) {
        if (!Intrinsics.areEqual(this.redirect.getValue(), "NO_REDIRECT")) {
            // Example: from null, destination "a" sets "a"; calling again with "a" clears it to
            // ""; a further call then sets "NO_REDIRECT".
            if (Intrinsics.areEqual(this.redirect.getValue(), "")) {
                this.redirect.setValue("NO_REDIRECT");
            } else {
                SingleLiveData<String> mutableLiveEvent = this.redirect;
                String value = "";
                if (!Intrinsics.areEqual(mutableLiveEvent.getValue(), destination)) {
                    value = destination;
                }
                mutableLiveEvent.setValue(value);
            }
        }
    }
}
