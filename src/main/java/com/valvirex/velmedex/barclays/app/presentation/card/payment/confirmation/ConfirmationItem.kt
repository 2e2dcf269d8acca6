/*
 * Carries tier progress data for the payment confirmation screen as a Parcelable, with default
 * colors from TierColors and fixed default goals. writeToParcel writes the eight fields in
 * constructor order, and CREATOR reads them back in that same order, so both lists must change
 * together.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.confirmation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import theme.TierColors

@Keep
data class ConfirmationItem(
    val nextTier: String = "ICON",
    val colorCore: Int = TierColors.core,
    val colorEnthusiast: Int = TierColors.enthusiast,
    val colorIcon: Int = TierColors.icon,
    val progressEnthusiast: Int = 100,
    val progressIcon: Int = 50,
    val goalSpendToHigherTier: Int = 1000,
    val goalPointsToHigherTier: Int = 5000,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nextTier first, then seven ints. A new field must go at the matching position in
     * createFromParcel, or every later value is read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(nextTier)
            writeInt(colorCore)
            writeInt(colorEnthusiast)
            writeInt(colorIcon)
            writeInt(progressEnthusiast)
            writeInt(progressIcon)
            writeInt(goalSpendToHigherTier)
            writeInt(goalPointsToHigherTier)
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationItem> {
        override fun createFromParcel(parcel: Parcel): ConfirmationItem {
            // readString()!! throws if that slot holds null, but writeToParcel always writes the
            // non-null nextTier, so a round trip succeeds.
            return ConfirmationItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ConfirmationItem?> {
            return arrayOfNulls(size)
        }
    }
}
