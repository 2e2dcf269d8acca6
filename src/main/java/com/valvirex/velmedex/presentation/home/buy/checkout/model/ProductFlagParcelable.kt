/*
 * Writes and reads a product flag by hand in a fixed order: the type, the two message lists, then
 * a presence int and the info message inline. Reading must follow the same order, because
 * ProductParcelable reads its flags one after another from the same parcel.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A product flag of a cart item (its type, messages and optional info message), written inline by
 * ProductParcelable.
 */
data class ProductFlagParcelable(
    val flagType: String,
    val messages: List<String>?,
    val displayMessages: List<String>,
    val infoMessage: InfoMessageParcelable?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flagType)
        // createStringArrayList gives null back for a null list.
        dest.writeStringList(messages)
        // displayMessages cannot be null on this side, and a null list read back becomes empty
        // through orEmpty.
        dest.writeStringList(displayMessages)
        // 0 means no info message and 1 means one follows, which tells the reader whether to call
        // InfoMessageParcelable's creator.
        if (infoMessage == null) dest.writeInt(0) else {
            dest.writeInt(1)
            infoMessage.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductFlagParcelable> {
            override fun createFromParcel(parcel: Parcel) = ProductFlagParcelable(
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.createStringArrayList().orEmpty(),
                if (parcel.readInt() == 0) null else InfoMessageParcelable.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ProductFlagParcelable?> = arrayOfNulls(size)
        }
    }
}
