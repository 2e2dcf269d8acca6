/*
 * Defines three notification view kinds as stateless singleton subclasses of an abstract base with
 * no fields. Callers can tell them apart only by type, for example with instanceof or by comparing
 * a reference with each INSTANCE.
 */
package com.valvirex.velmedex.domain.home.shop.featured.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NotificationViewType {

    public static final class GapCashViewType extends NotificationViewType {
        public static final GapCashViewType INSTANCE = new GapCashViewType();

        private GapCashViewType() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class GeneralViewType extends NotificationViewType {
        public static final GeneralViewType INSTANCE = new GeneralViewType();

        private GeneralViewType() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class SuperCashViewType extends NotificationViewType {
        public static final SuperCashViewType INSTANCE = new SuperCashViewType();

        private SuperCashViewType() {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * Has no body, since the base keeps no state; the subclasses reach it only through the marker
     * overload below.
     */
    private NotificationViewType() {
    }

    /**
     * The marker argument is ignored; this overload only delegates to the private no-argument
     * constructor.
     */
    public /* synthetic */ NotificationViewType(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
