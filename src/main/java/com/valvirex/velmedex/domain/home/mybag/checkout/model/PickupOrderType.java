/*
 * Represents three bag fulfilment kinds as singleton subclasses, each storing a fixed string id
 * through the base constructor. Companion.mapPickupOrderType turns an incoming id string into the
 * matching singleton, and getId gives the same string back. The three id constants are therefore
 * the key for both directions. Adding a kind needs a new constant, a new subclass and a new branch
 * in the mapper.
 */
package com.valvirex.velmedex.domain.home.mybag.checkout.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PickupOrderType {
    private static final String OMNI_BAG = "Omni";
    private static final String ONLY_PICKUP_BAG = "BOPISonly";
    private static final String ONLY_SHIPPING_BAG = "shipItemsOnly";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Always one of the three private constants, fixed by the subclass that calls the base
     * constructor.
     */
    private final String id;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Calls equals on the constant, not on the argument, so a null id falls through every
         * branch without a NullPointerException. Matching is exact and case-sensitive: "Omni"
         * gives OmniOrder, but "omni" or " Omni" throws.
         */
        public final PickupOrderType mapPickupOrderType(String id) {
            if (PickupOrderType.ONLY_PICKUP_BAG.equals(id)) {
                return OnlyPickup.INSTANCE;
            }
            if (PickupOrderType.OMNI_BAG.equals(id)) {
                return OmniOrder.INSTANCE;
            }
            if (PickupOrderType.ONLY_SHIPPING_BAG.equals(id)) {
                return OnlyShipping.INSTANCE;
            }
            // Any unmatched id, including null or an empty string, ends here; string concatenation
            // prints a null id as "null" in the message.
            throw new IllegalArgumentException("Unknown pickup order type : " + id + " ");
        }
    }

    public static final class OmniOrder extends PickupOrderType {
        public static final OmniOrder INSTANCE = new OmniOrder();

        private OmniOrder() {
            super(PickupOrderType.OMNI_BAG, (DefaultConstructorMarker) null);
        }
    }

    public static final class OnlyPickup extends PickupOrderType {
        public static final OnlyPickup INSTANCE = new OnlyPickup();

        private OnlyPickup() {
            super(PickupOrderType.ONLY_PICKUP_BAG, (DefaultConstructorMarker) null);
        }
    }

    public static final class OnlyShipping extends PickupOrderType {
        public static final OnlyShipping INSTANCE = new OnlyShipping();

        private OnlyShipping() {
            super(PickupOrderType.ONLY_SHIPPING_BAG, (DefaultConstructorMarker) null);
        }
    }

    private PickupOrderType(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }

    public /* synthetic */ PickupOrderType(String id, DefaultConstructorMarker defaultConstructorMarker) {
        this(id);
    }
}
