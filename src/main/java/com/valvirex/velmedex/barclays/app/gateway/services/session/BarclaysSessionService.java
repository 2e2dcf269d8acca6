/*
 * Defines a session-action contract: a caller passes an action object and an Android Context to
 * handleSessionAction and gets back a Boolean. Empty is a stateless singleton action.
 */
package com.valvirex.velmedex.barclays.app.gateway.services.session;

import android.content.Context;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract interface BarclaysSessionService {

    @Keep
    public static abstract class SessionActions {

        public static final class Empty extends SessionActions {
            public static final Empty INSTANCE;

            static {
                INSTANCE = new Empty();
            }

            private Empty() {
                super(null);
            }
        }

        private SessionActions() {
            super();
        }

        /**
         * Delegates to the private constructor, so nested subclasses can extend SessionActions by
         * passing null, as Empty does.
         */
        public SessionActions(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract Boolean handleSessionAction(SessionActions action, Context context);
}
