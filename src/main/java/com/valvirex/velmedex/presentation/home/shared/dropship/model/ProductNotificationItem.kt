/*
 * A bag notification row with hand-written Parcelable support. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same fixed order, with a presence flag before
 * each nullable line, so a field added to one must be added at the same place in the other.
 */
package com.valvirex.velmedex.presentation.home.shared.dropship.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils

/**
 * One notification row under a bag product card: its type id, background, accent colour, optional
 * icon, headline and optional second line.
 */
data class ProductNotificationItem @JvmOverloads constructor(
    val localId: Int,
    val generalBackground: Int,
    val leftBackgroundColor: Int,
    val imageIcon: Int?,
    val firstLine: Spanned?,
    val secondLine: CharSequence?,
    val isOutOfStock: Boolean = false,
    val isLowStock: Boolean = false,
    val isCardmemberExclusiveItem: Boolean = false
) : Parcelable {

    // The two lines keep their spans through TextUtils; null icons and lines are flagged.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the read order in createFromParcel.
        parcel.writeInt(localId)
        parcel.writeInt(generalBackground)
        parcel.writeInt(leftBackgroundColor)
        // writeValue accepts a null icon; it is read back with readValue.
        parcel.writeValue(imageIcon)
        // A flag of 0 or 1 precedes each line, so the reader knows whether a CharSequence follows.
        parcel.writeInt(if (firstLine == null) 0 else 1)
        firstLine?.let { TextUtils.writeToParcel(it, parcel, flags) }
        parcel.writeInt(if (secondLine == null) 0 else 1)
        secondLine?.let { TextUtils.writeToParcel(it, parcel, flags) }
        // The three booleans are written as ints and read back as != 0.
        parcel.writeInt(if (isOutOfStock) 1 else 0)
        parcel.writeInt(if (isLowStock) 1 else 0)
        parcel.writeInt(if (isCardmemberExclusiveItem) 1 else 0)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductNotificationItem> {
            // The first line may come back as a CharSequence that is not Spanned; it is then
            // wrapped in a SpannedString to fit the Spanned type.
            override fun createFromParcel(parcel: Parcel): ProductNotificationItem = ProductNotificationItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                if (parcel.readInt() == 0) null else TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel).let { it as? Spanned ?: SpannedString(it) },
                if (parcel.readInt() == 0) null else TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            // Slots start null; Parcel fills them when reading arrays.
            override fun newArray(size: Int): Array<ProductNotificationItem?> = arrayOfNulls(size)
        }
    }
}
