/*
 * Models payment history statuses as a closed set of singletons. Each pairs the status string used
 * by the service with the label shown in the UI. Each nested subclass has a private constructor
 * and a single INSTANCE, so statuses can be compared by identity. Service statuses can share a UI
 * label: InProcess and Scheduled both show "Pending".
 */
package com.valvirex.velmedex.barclays.domain.card.payment.history.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class PaymentHistoryStatus {
    public static final class Cancelled extends PaymentHistoryStatus {
        /**
         * The sole instance, created in the static initializer when the class loads.
         */
        public static final Cancelled INSTANCE;

        static {
            INSTANCE = new Cancelled();
        }

        private Cancelled() {
            super("CANCELLED", "Cancelled", null);
        }
    }

    public static final class InProcess extends PaymentHistoryStatus {
        public static final InProcess INSTANCE;

        static {
            INSTANCE = new InProcess();
        }

        private InProcess() {
            super("IN_PROCESS", "Pending", null);
        }
    }

    public static final class Paid extends PaymentHistoryStatus {
        public static final Paid INSTANCE;

        static {
            INSTANCE = new Paid();
        }

        private Paid() {
            // The service value "PAID" is displayed as "Made" rather than repeating the service
            // word.
            super("PAID", "Made", null);
        }
    }

    public static final class Refunded extends PaymentHistoryStatus {
        public static final Refunded INSTANCE;

        static {
            INSTANCE = new Refunded();
        }

        private Refunded() {
            // The service value differs from the class name: refunds arrive as "RETURNED".
            super("RETURNED", "Refunded", null);
        }
    }

    public static final class Scheduled extends PaymentHistoryStatus {
        public static final Scheduled INSTANCE;

        static {
            INSTANCE = new Scheduled();
        }

        private Scheduled() {
            super("SCHEDULED", "Pending", null);
        }
    }

    public static final class Unsuccessful extends PaymentHistoryStatus {
        public static final Unsuccessful INSTANCE;

        static {
            INSTANCE = new Unsuccessful();
        }

        private Unsuccessful() {
            super("UNSUCCESSFUL", "Unsuccessful", null);
        }
    }

    /**
     * The status code as the service sends it, e.g. "IN_PROCESS" for InProcess.
     */
    private final String serviceStatus;
    /**
     * Display text; it is not unique, so it cannot be mapped back to a single status.
     */
    private final String uiStatus;

    private PaymentHistoryStatus(String serviceStatus, String uiStatus) {
        super();
        this.serviceStatus = serviceStatus;
        this.uiStatus = uiStatus;
    }

    /**
     * Constructor the subclasses call; the marker argument is ignored, and every subclass passes
     * null.
     */
    public PaymentHistoryStatus(String serviceStatus, String uiStatus, DefaultConstructorMarker marker) {
        this(serviceStatus, uiStatus);
    }

    public final String getServiceStatus() {
        return this.serviceStatus;
    }

    public final String getUiStatus() {
        return this.uiStatus;
    }
}
