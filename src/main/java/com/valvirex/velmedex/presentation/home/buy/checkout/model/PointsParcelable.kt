/*
 * Parcels an amount and a points count as a double then an int. createFromParcel reads them back
 * in that order.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PointsParcelable(val amount: Double, val points: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Amount goes first here, while PointsConversionItemParcelable writes points first, so
            // each class must read in its own write order.
            writeDouble(amount)
            writeInt(points)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointsParcelable> {
            override fun newArray(size: Int) = arrayOfNulls<PointsParcelable>(size)
            override fun createFromParcel(parcel: Parcel) =
                PointsParcelable(
                    parcel.readDouble(),
                    parcel.readInt()
                )
        }
    }
}
