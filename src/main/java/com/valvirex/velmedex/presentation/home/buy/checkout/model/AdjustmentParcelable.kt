/*
 * Writes and reads a bag line's price adjustment and its flags by hand. A Parcel is read back by
 * position with no field names, so each writeToParcel and its Creator.createFromParcel must walk
 * the fields in the same order. Booleans travel as ints, and the flags list as a count followed by
 * each flag written inline, so an adjustment and its flags form one contiguous run in the parcel.
 * Each CREATOR field is what the framework looks up to rebuild its type.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A price adjustment of a bag line (domain Adjustment), carried between screens.
 */
data class AdjustmentParcelable(
    val id: String?,
    val amount: Double,
    val code: String?,
    val plcc: Boolean,
    val associate: Boolean,
    val orderLevel: Boolean,
    val lineAndBrand: Boolean,
    val automatic: Boolean,
    val displayName: String?,
    val promotionDescription: String?,
    val flags: List<FlagParcelable>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(amount)
        parcel.writeString(code)
        // Each boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (plcc) 1 else 0)
        parcel.writeInt(if (associate) 1 else 0)
        parcel.writeInt(if (orderLevel) 1 else 0)
        parcel.writeInt(if (lineAndBrand) 1 else 0)
        parcel.writeInt(if (automatic) 1 else 0)
        parcel.writeString(displayName)
        parcel.writeString(promotionDescription)
        // this.flags is the list, while the bare flags is the write-flags int passed on. The count
        // tells the reader how many flags follow: 2 writes 2, then two runs of four strings.
        parcel.writeInt(this.flags.size)
        this.flags.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AdjustmentParcelable> {
        override fun createFromParcel(parcel: Parcel): AdjustmentParcelable {
            // The arguments follow the constructor's order, which is also the write order.
            return AdjustmentParcelable(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { FlagParcelable.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<AdjustmentParcelable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdjustmentParcelable> = Creator()
    }
}

/**
 * One flag of an adjustment (domain Flag).
 */
data class FlagParcelable(
    val type: String?,
    val name: String?,
    val code: String?,
    val message: String?
) : Parcelable {

    /**
     * Four strings in a fixed order; readString gives back null wherever null was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FlagParcelable> {
        override fun createFromParcel(parcel: Parcel): FlagParcelable =
            FlagParcelable(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FlagParcelable?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlagParcelable> = Creator()
    }
}
