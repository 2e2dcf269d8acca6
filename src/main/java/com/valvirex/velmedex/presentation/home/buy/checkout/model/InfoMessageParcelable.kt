/*
 * Parcels an info type together with its list of message strings, writing and reading the type
 * first and the list second.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class InfoMessageParcelable(val infoType: String, val messages: List<String>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InfoMessageParcelable> {
            override fun createFromParcel(parcel: Parcel) =
                InfoMessageParcelable(parcel.readString()!!, parcel.createStringArrayList()!!)

            override fun newArray(size: Int): Array<InfoMessageParcelable?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(infoType)
            writeStringList(messages)
        }
    }
}
