/*
 * Flattens a card's fields into an Android Parcel and rebuilds them through the nested Creator,
 * which the static CREATOR field exposes to the platform. Fields are read back in exactly the
 * order they are written, so any reordering or added field must change both sides together.
 * Booleans travel as ints, and nullable strings rely on writeString's own null handling.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable card model
 */
data class CardParcelable(
    val id: String?,
    val cardType: String,
    val lastFour: String,
    val validatedCvv: Boolean,
    val cardBrand: String?,
    val expirationYear: String?,
    val expirationMonth: String?,
    val isExpired: Boolean
) : Parcelable {
    /**
     * Nothing tags the fields, so the reader in Creator depends purely on this write sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(cardType)
            writeString(lastFour)
            // True becomes 1 and false becomes 0; the reader treats any non-zero int as true.
            writeInt(if (validatedCvv) 1 else 0)
            writeString(cardBrand)
            writeString(expirationYear)
            writeString(expirationMonth)
            writeInt(if (isExpired) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CardParcelable> {
        override fun createFromParcel(parcel: Parcel): CardParcelable {
            // cardType and lastFour are asserted non-null with !!, so a parcel holding null in
            // either slot throws NullPointerException here.
            return CardParcelable(
                id = parcel.readString(),
                cardType = parcel.readString()!!,
                lastFour = parcel.readString()!!,
                validatedCvv = parcel.readInt() != 0,
                cardBrand = parcel.readString(),
                expirationYear = parcel.readString(),
                expirationMonth = parcel.readString(),
                isExpired = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CardParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardParcelable> = Creator()
    }
}
