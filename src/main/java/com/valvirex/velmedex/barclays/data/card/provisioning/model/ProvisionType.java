/*
 * Models a provisioning type as a fixed set of nested subclasses, each carrying a string type;
 * STANDARD is the only instance, with type "STANDARD".
 */
package com.valvirex.velmedex.barclays.data.card.provisioning.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class ProvisionType {
    private final String type;

    private ProvisionType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * The marker argument is ignored; the nested subclass calls this constructor, passing null.
     */
    public ProvisionType(String type, DefaultConstructorMarker defaultConstructorMarker) {
        this(type);
    }

    public static final class StandardProvision extends ProvisionType {
        public static final StandardProvision STANDARD = new StandardProvision();

        private StandardProvision() {
            super("STANDARD", null);
        }
    }
}
