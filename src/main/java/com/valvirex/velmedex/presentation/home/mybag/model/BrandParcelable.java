/*
 * Four brand constants, each holding a short code string, that travel through a Parcel as their
 * constant name and are read back with valueOf.
 */
package com.valvirex.velmedex.presentation.home.mybag.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum BrandParcelable implements Parcelable {
    ATHLETA_BRAND("AT"),
    BANANA_REPUBLIC_BRAND("BR"),
    GAP_BRAND("GAP"),
    OLD_NAVY_BRAND("ON");

    private final String value;
    public static final Parcelable.Creator<BrandParcelable> CREATOR = new Creator();

    BrandParcelable(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // Writes name(), not value, so createFromParcel must look the constant up by name and the
        // two must stay in step.
        out.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<BrandParcelable> {
        @Override
        public final BrandParcelable createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a string naming no constant, and
            // NullPointerException for null.
            return BrandParcelable.valueOf(parcel.readString());
        }

        @Override
        public final BrandParcelable[] newArray(int i) {
            return new BrandParcelable[i];
        }
    }
}
