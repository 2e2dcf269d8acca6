/*
 * Wraps an optional PersonParcelable so that a null person survives a parcel round trip, using a
 * leading int flag.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PickUpParcelable(val person: PersonParcelable?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 means no person. A 1 means the person's three strings follow at once in the same
        // parcel.
        if (person == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            person.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PickUpParcelable> {
            override fun newArray(size: Int) = arrayOfNulls<PickUpParcelable>(size)
            // Any nonzero flag counts as present and hands the parcel, at its current position, to
            // PersonParcelable's creator.
            override fun createFromParcel(parcel: Parcel) =
                PickUpParcelable(
                    if (parcel.readInt() == 0)
                        null
                    else
                        PersonParcelable.CREATOR.createFromParcel(parcel)
                )
        }
    }
}
