/*
 * Parcels a list of points conversion items as a count followed by each item's fields in order.
 * Reading takes exactly that many items back.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PointsConversionItemListParcelable(val value: List<PointsConversionItemParcelable>) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count goes first because createFromParcel needs it to know how many items to
            // parse. An empty list writes just 0.
            writeInt(value.size)
            value.map { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointsConversionItemListParcelable> {
            override fun newArray(size: Int) = arrayOfNulls<PointsConversionItemListParcelable>(size)
            override fun createFromParcel(parcel: Parcel): PointsConversionItemListParcelable {
                val size = parcel.readInt()
                // Preallocates room for size items. A negative count from a malformed parcel would
                // make ArrayList throw IllegalArgumentException.
                val list = ArrayList<PointsConversionItemParcelable>(size)
                for (i in 0 until size) {
                    list.add(PointsConversionItemParcelable.CREATOR.createFromParcel(parcel))
                }
                return PointsConversionItemListParcelable(list)
            }
        }
    }
}
