/*
 * A closed set of payment due states, each a singleton subclass that carries a fixed integer code:
 * current 1, overdue 2, paid 3, past due 4. Callers can compare states by identity with INSTANCE
 * or by the number from getStatus.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class PaymentDueStatus {
    /**
     * Each subclass sets this once in its constructor, and the four subclasses use distinct
     * values.
     */
    private final int status;

    public static final class CurrentStatus extends PaymentDueStatus {
        public static final CurrentStatus INSTANCE = new CurrentStatus();

        /**
         * The private constructor leaves INSTANCE as the only object of this subclass.
         */
        private CurrentStatus() {
            super(1, null);
        }
    }

    public static final class OverdueStatus extends PaymentDueStatus {
        public static final OverdueStatus INSTANCE = new OverdueStatus();

        private OverdueStatus() {
            super(2, null);
        }
    }

    public static final class PaidStatus extends PaymentDueStatus {
        public static final PaidStatus INSTANCE = new PaidStatus();

        private PaidStatus() {
            super(3, null);
        }
    }

    public static final class PastDueStatus extends PaymentDueStatus {
        public static final PastDueStatus INSTANCE = new PastDueStatus();

        private PastDueStatus() {
            super(4, null);
        }
    }

    private PaymentDueStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * The subclasses call this with a null marker; the marker is unused and the status is
     * forwarded unchanged to the private constructor.
     */
    public PaymentDueStatus(int status, DefaultConstructorMarker defaultConstructorMarker) {
        this(status);
    }
}
