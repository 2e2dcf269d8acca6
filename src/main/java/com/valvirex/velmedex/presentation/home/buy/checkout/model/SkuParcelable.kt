/*
 * Carries one SKU's id, color, optional size, availability and prices across Android Parcel
 * boundaries. writeToParcel writes fields in a fixed order and the nested Creator reads them back
 * positionally in that same order, so any field change must be made in both places.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class SkuParcelable(
    val id: String,
    val color: String,
    val size: String?,
    val isAvailable: Boolean,
    val price: Double,
    val discountedPrice: Double?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(color)
        parcel.writeString(size)
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeDouble(price)
        // A nullable double has no direct Parcel form, so an int flag goes first: 0 means null and
        // no double follows.
        if (discountedPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discountedPrice)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SkuParcelable> {
        override fun createFromParcel(parcel: Parcel): SkuParcelable {
            return SkuParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<SkuParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static CREATOR field on Parcelable classes, and JvmField exposes this
         * one as such.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SkuParcelable> = Creator()
    }
}
