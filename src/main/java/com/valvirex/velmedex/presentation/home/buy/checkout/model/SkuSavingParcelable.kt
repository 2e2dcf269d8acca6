/*
 * Carries a saving's code, amount, display name and optional promotion text through a Parcel.
 * writeToParcel and the nested Creator must keep the same field order, because fields are read
 * back by position rather than by name.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class SkuSavingParcelable(
    val code: String,
    val amount: Double,
    val displayName: String,
    val promotionDescription: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeDouble(amount)
        parcel.writeString(displayName)
        parcel.writeString(promotionDescription)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SkuSavingParcelable> {
        override fun createFromParcel(parcel: Parcel): SkuSavingParcelable {
            // Code and displayName are read with !!, so a parcel holding null in those slots
            // throws, while promotionDescription stays nullable.
            return SkuSavingParcelable(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SkuSavingParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSavingParcelable> = Creator()
    }
}
