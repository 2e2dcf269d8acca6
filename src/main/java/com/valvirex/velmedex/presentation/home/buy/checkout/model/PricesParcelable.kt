/*
 * Parcels per-item and total prices, both regular and discounted, where either discounted price
 * may be null.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class PricesParcelable(
    val eachDiscountedPrice: Double?,
    val eachRegularPrice: Double,
    val totalDiscountedPrice: Double?,
    val totalRegularPrice: Double
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each nullable price is written as a flag int, 0 for null, or 1 followed by the
            // double, while regular prices are written bare. For example, (null, 10.0, 8.0, 20.0)
            // writes 0, 10.0, 1, 8.0, 20.0.
            if (eachDiscountedPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(eachDiscountedPrice)
            }
            writeDouble(eachRegularPrice)
            if (totalDiscountedPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(totalDiscountedPrice)
            }
            writeDouble(totalRegularPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PricesParcelable> {
            override fun newArray(size: Int) = arrayOfNulls<PricesParcelable>(size)
            // Kotlin evaluates these arguments left to right, so the reads consume the parcel in
            // write order. Any nonzero flag counts as a present discounted price.
            override fun createFromParcel(parcel: Parcel) =
                PricesParcelable(
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readDouble(),
                    parcel.readDouble()
                )
        }
    }
}
