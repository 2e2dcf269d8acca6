/*
 * Parcelable address where writeToParcel writes the five fields in declaration order and the
 * nested creator reads them back in that same order, so any field added or moved must change both
 * lists together. The companion's CREATOR hands that creator to Android's Parcel machinery.
 */
package com.valvirex.velmedex.presentation.home.account.address.form.notrecognized

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AddressNotRecognizedModel(
    val addressLine1:String,
    val city:String?,
    val state:String?,
    val zipCode:String?,
    val addressLine2:String? = null
): Parcelable {

    class AddressNotRecognizedCreator : Parcelable.Creator<AddressNotRecognizedModel> {
        /**
         * The !! throws if the first string read back is null, while the other four fields accept
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = AddressNotRecognizedModel(
            addressLine1 = parcel.readString()!!,
            city = parcel.readString(),
            state = parcel.readString(),
            zipCode = parcel.readString(),
            addressLine2 = parcel.readString(),
        )

        override fun newArray(size: Int): Array<AddressNotRecognizedModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressLine1)
        out.writeString(city)
        out.writeString(state)
        out.writeString(zipCode)
        out.writeString(addressLine2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressNotRecognizedModel> = AddressNotRecognizedCreator()
    }

}
