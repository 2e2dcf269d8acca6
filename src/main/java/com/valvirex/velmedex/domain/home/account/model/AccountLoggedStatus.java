/*
 * Models five account session states as singleton subclasses of one abstract base, each passing a
 * fixed numeric code to the base constructor. Callers take a state through its INSTANCE field,
 * read the code with getStatus, and get an analytics label from
 * getSessionRecognitionStatusAnalytics. That method tests the runtime subclass in a fixed order
 * rather than reading the stored code. To add a state, add a subclass, a code constant and a
 * branch in that method, or the method will throw for the new state.
 */
package com.valvirex.velmedex.domain.home.account.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

public abstract class AccountLoggedStatus {
    /**
     * The five codes run from 1 to 5 with no repeats, so getStatus tells the states apart as well
     * as their types do.
     */
    public static final int ANONYMOUS_STATUS_CODE = 3;
    public static final int AUTHENTICATED_STATUS_CODE = 1;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static final int GUEST_STATUS_CODE = 4;
    public static final int RECOGNIZED_AUTHENTICATED_STATUS_CODE = 2;
    public static final int RECOGNIZED_GUEST_STATUS_CODE = 5;
    /**
     * Set once by the constructor from one of the five code constants; for example,
     * AnonymousStatus.INSTANCE holds 3.
     */
    private final int status;

    public static final class AnonymousStatus extends AccountLoggedStatus {
        public static final AnonymousStatus INSTANCE = new AnonymousStatus();

        private AnonymousStatus() {
            super(AnonymousStatus.ANONYMOUS_STATUS_CODE, (DefaultConstructorMarker) null);
        }
    }

    public static final class AuthenticatedStatus extends AccountLoggedStatus {
        public static final AuthenticatedStatus INSTANCE = new AuthenticatedStatus();

        private AuthenticatedStatus() {
            super(AuthenticatedStatus.AUTHENTICATED_STATUS_CODE, (DefaultConstructorMarker) null);
        }
    }

    public static final class GuestStatus extends AccountLoggedStatus {
        public static final GuestStatus INSTANCE = new GuestStatus();

        private GuestStatus() {
            super(GuestStatus.GUEST_STATUS_CODE, (DefaultConstructorMarker) null);
        }
    }

    public static final class RecognizedAuthenticatedStatus extends AccountLoggedStatus {
        public static final RecognizedAuthenticatedStatus INSTANCE = new RecognizedAuthenticatedStatus();

        private RecognizedAuthenticatedStatus() {
            super(RecognizedAuthenticatedStatus.RECOGNIZED_AUTHENTICATED_STATUS_CODE, (DefaultConstructorMarker) null);
        }
    }

    public static final class RecognizedGuestStatus extends AccountLoggedStatus {
        public static final RecognizedGuestStatus INSTANCE = new RecognizedGuestStatus();

        private RecognizedGuestStatus() {
            super(RecognizedGuestStatus.RECOGNIZED_GUEST_STATUS_CODE, (DefaultConstructorMarker) null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Stores the code unchanged, without checking its range; the nested subclasses reach it
     * through the public marker overload at the end of the class.
     */
    private AccountLoggedStatus(int status) {
        this.status = status;
    }

    /**
     * Chooses the label from the runtime type alone, so status plays no part; for example,
     * AuthenticatedStatus (code 1) gives "authenticated" and RecognizedAuthenticatedStatus (code
     * 2) gives "recognized".
     */
    public final String getSessionRecognitionStatusAnalytics() {
        if (this instanceof AuthenticatedStatus) {
            return "authenticated";
        }
        if (this instanceof RecognizedAuthenticatedStatus) {
            return "recognized";
        }
        if (this instanceof GuestStatus) {
            return "guest";
        }
        if (this instanceof RecognizedGuestStatus) {
            return "recognized_guest";
        }
        if (this instanceof AnonymousStatus) {
            return "unrecognized";
        }
        // Reached only by an instance that is none of the five nested subclasses; it throws rather
        // than returning a default label.
        throw new NoWhenBranchMatchedException();
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * The marker argument is ignored; this overload only forwards the code to the private
     * constructor.
     */
    public /* synthetic */ AccountLoggedStatus(int status, DefaultConstructorMarker defaultConstructorMarker) {
        this(status);
    }
}
