/*
 * Parcels one conversion option: an int points count, a double amount and a nullable label, read
 * back in the same int, double, string order.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PointsConversionItemParcelable(val points: Int, val amount: Double, var label: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(points)
            writeDouble(amount)
            writeString(label)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PointsConversionItemParcelable> {
            override fun newArray(size: Int) = arrayOfNulls<PointsConversionItemParcelable>(size)
            override fun createFromParcel(parcel: Parcel) =
                PointsConversionItemParcelable(
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString()
                )
        }
    }
}
