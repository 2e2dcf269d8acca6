/*
 * Models an enrollment indicator as a fixed set of nested subclasses, each carrying a string type;
 * NEW is the only instance, with type "NEW".
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class EnrollmentIndicator {
    private final String type;

    private EnrollmentIndicator(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * The marker argument is ignored; the nested subclass calls this constructor, passing null.
     */
    public EnrollmentIndicator(String type, DefaultConstructorMarker defaultConstructorMarker) {
        this(type);
    }

    public static final class NewIndicator extends EnrollmentIndicator {
        public static final NewIndicator NEW = new NewIndicator();

        private NewIndicator() {
            super("NEW", null);
        }
    }
}
