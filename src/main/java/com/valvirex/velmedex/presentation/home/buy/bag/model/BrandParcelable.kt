/*
 * Lets a brand travel inside a Parcel by writing the constant's name and rebuilding the constant
 * from that name on the way back.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.model

import android.os.Parcel
import android.os.Parcelable

enum class BrandParcelable(val value: String) : Parcelable {
    ATHLETA_BRAND("AT"),
    BANANA_REPUBLIC_BRAND("BR"),
    GAP_BRAND("GAP"),
    OLD_NAVY_BRAND("ON"),
    GAP_FACTORY_BRAND("GAPFS"),
    BANANA_REPUBLIC_FACTORY_BRAND("BRFS");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name is written rather than value, so reading must use valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<BrandParcelable> {
        override fun createFromParcel(parcel: Parcel): BrandParcelable {
            // Throws if the string is null or matches no constant name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BrandParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
