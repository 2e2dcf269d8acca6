package com.valvirex.velmedex.barclays.data.card.provisioning.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class EnrollmentIndicator {
    private final String type;

    private EnrollmentIndicator(String str) {
        this.type = str;
    }

    public final String getType() {
        return this.type;
    }

    public EnrollmentIndicator(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public static final class NewIndicator extends EnrollmentIndicator {
        /**
         * The only instance, because the constructor is private.
         */
        public static final NewIndicator NEW = new NewIndicator();

        private NewIndicator() {
            super("NEW", null);
        }
    }
}
