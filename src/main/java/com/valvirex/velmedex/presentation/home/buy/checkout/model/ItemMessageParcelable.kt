/*
 * Parcels an optional item message together with a backorder flag.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class ItemMessageParcelable(val message: String?, val isBackordered: Boolean) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemMessageParcelable> {
            override fun createFromParcel(parcel: Parcel) =
                ItemMessageParcelable(parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ItemMessageParcelable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(message)
            writeInt(if (isBackordered) 1 else 0)
        }
    }
}
