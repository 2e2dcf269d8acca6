/*
 * Holds a mutable address made of four strings: street, city, state and zip code. The
 * four-argument constructor and every setter reject null, so the fields never hold null. The
 * no-argument constructor goes through the masked constructor, so all four fields start as empty
 * strings.
 */
package com.valvirex.velmedex.domain.home.account.address.form.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AutoCompleteAddress {
    private String street;
    private String city;
    private String state;
    private String zipCode;

    public AutoCompleteAddress() {
        // 15 is binary 1111, so all four bits are set and every argument becomes an empty string;
        // the nulls passed here never reach the null checks.
        this(null, null, null, null, 15, null);
    }

    public AutoCompleteAddress(String street, String city, String state, String zipCode) {
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        this.street = street;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setCity(String city) {
        Intrinsics.checkNotNullParameter(city, "<set-?>");
        this.city = city;
    }

    public final void setState(String state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.state = state;
    }

    public final void setStreet(String street) {
        Intrinsics.checkNotNullParameter(street, "<set-?>");
        this.street = street;
    }

    public final void setZipCode(String zipCode) {
        Intrinsics.checkNotNullParameter(zipCode, "<set-?>");
        this.zipCode = zipCode;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public AutoCompleteAddress(String street, String city, String state, String zipCode, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (1 + 4) replaces street and state with empty strings while city and
        // zipCode keep their given values. A null passed for an unmasked argument still fails the
        // null check, and marker is never read.
        this((mask & 1) != 0 ? "" : street, (mask & 2) != 0 ? "" : city, (mask & 4) != 0 ? "" : state, (mask & 8) != 0 ? "" : zipCode);
    }
}
