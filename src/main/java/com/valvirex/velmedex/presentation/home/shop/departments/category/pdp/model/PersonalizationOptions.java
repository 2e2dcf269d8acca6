/*
 * Maps three option kinds to string ids that getId returns. The ids use lowercase or camel case
 * rather than the constant names.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model;

public enum PersonalizationOptions {
    COLOR("color"),
    SIZE("size"),
    MERGEVARIANT("mergeVariant");
    
    private final String id;

    PersonalizationOptions(String str) {
        this.id = str;
    }

    public final String getId() {
        return this.id;
    }
}
