/*
 * Carries a person's first name, last name and phone through an Android Parcel as three nullable
 * strings.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PersonParcelable(
    val firstName: String?,
    val lastName: String?,
    val phone: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The write order must match the readString order in createFromParcel, because all
            // three fields are strings and a swap would silently exchange them.
            writeString(firstName)
            writeString(lastName)
            writeString(phone)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonParcelable> {
            override fun newArray(size: Int) = arrayOfNulls<PersonParcelable>(size)
            override fun createFromParcel(parcel: Parcel) =
                PersonParcelable(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
        }
    }
}
