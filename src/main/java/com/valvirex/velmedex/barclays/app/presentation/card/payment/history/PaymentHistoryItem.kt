/*
 * Holds one payment history row as a Parcelable: four strings, then an int color that defaults to
 * 0. writeToParcel and CREATOR must keep the same field order, because Parcel reads are
 * positional.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PaymentHistoryItem(
    val concept: String,
    val location: String,
    val time: String,
    val price: String,
    val color: Int = 0
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(concept)
            writeString(location)
            writeString(time)
            writeString(price)
            writeInt(color)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentHistoryItem> {
        /**
         * Each readString()!! throws on null, but the four string fields are non-null types, so a
         * parcel written by writeToParcel reads back intact.
         */
        override fun createFromParcel(parcel: Parcel): PaymentHistoryItem {
            return PaymentHistoryItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PaymentHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
