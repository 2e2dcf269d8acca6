/*
 * Holds an image url and its usage label as a Parcelable, written and read back as two strings in
 * the same order.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class ImageResourceViewEntity(val url: String, val usage: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageResourceViewEntity> {
            override fun createFromParcel(parcel: Parcel) =
                ImageResourceViewEntity(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ImageResourceViewEntity?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(url)
            writeString(usage)
        }
    }
}
