/*
 * Immutable holder for one category option: a display name, an id and an optional deep link.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
public final class DepartmentCategoryOptionsItem {
    private final String deepLink;
    private final String id;
    private final String name;

    /**
     * name and id throw on null, while deepLink may be null.
     */
    public DepartmentCategoryOptionsItem(String name, String id, String deepLink) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(id, "id");
        this.name = name;
        this.id = id;
        this.deepLink = deepLink;
    }

    /**
     * Can return null when the option has no link.
     */
    public final String getDeepLink() {
        return this.deepLink;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
