/*
 * Carries a checkout's gift choices across Android parcels. writeToParcel writes the five nullable
 * fields in declaration order, and CREATOR reads them back in that same order, so the two
 * sequences must change together.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class GiftOptionsParcelable(
    val closingText: String?,
    val giftWraps: List<String>?,
    val greetingText: String?,
    val messageText: String?,
    val selectedGiftWrap: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftOptionsParcelable> {
            override fun createFromParcel(parcel: Parcel) = GiftOptionsParcelable(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GiftOptionsParcelable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(closingText)
            // writeStringList accepts a null list, and createStringArrayList reads it back as
            // null, so giftWraps keeps its nullness across the round trip.
            writeStringList(giftWraps)
            writeString(greetingText)
            writeString(messageText)
            writeString(selectedGiftWrap)
        }
    }
}
