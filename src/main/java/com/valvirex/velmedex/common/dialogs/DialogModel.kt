/*
 * Describes a dialog's title, message, button texts and cancelability, with each text given either
 * as a resource id or as a literal string, plus an optional spannable message. writeToParcel
 * flattens these values into a Parcel, and CREATOR.createFromParcel rebuilds an equal model from
 * it. Both sides must handle the fields in exactly the same order, because a Parcel is read back
 * sequentially with no field names.
 */
package com.valvirex.velmedex.common.dialogs

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import androidx.annotation.Keep

@Keep
data class DialogModel(
    val titleResource: Int? = null,
    val mainMessageResource: Int? = null,
    val positiveButtonTextResource: Int? = null,
    val negativeButtonTextResource: Int? = null,
    val isCancelable: Boolean = false,
    val titleString: String? = null,
    val mainMessageString: String? = null,
    val positiveButtonTextString: String? = null,
    val negativeButtonTextString: String? = null,
    val mainMessageSpannable: Spannable? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Each nullable id is written as a presence flag followed by the id only when present:
            // null writes 0, and 42 writes 1 then 42.
            titleResource?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            mainMessageResource?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            positiveButtonTextResource?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            negativeButtonTextResource?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // The Boolean travels as an int, 1 for true and 0 for false.
            writeInt(if (isCancelable) 1 else 0)
            writeString(titleString)
            writeString(mainMessageString)
            writeString(positiveButtonTextString)
            writeString(negativeButtonTextString)
            // writeValue stores a type tag ahead of the value, which lets a null spannable be
            // written and read back.
            writeValue(mainMessageSpannable)
        }
    }

    /**
     * No special objects are flattened, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DialogModel> {
        /**
         * Reads mirror writeToParcel: a flag of 0 yields null and skips the id read, so any change
         * to the order on either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): DialogModel = DialogModel(
            titleResource = parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readInt()
            },
            mainMessageResource = parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readInt()
            },
            positiveButtonTextResource = parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readInt()
            },
            negativeButtonTextResource = parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readInt()
            },
            isCancelable = parcel.readInt() != 0,
            titleString = parcel.readString(),
            mainMessageString = parcel.readString(),
            positiveButtonTextString = parcel.readString(),
            negativeButtonTextString = parcel.readString(),
            mainMessageSpannable = parcel.readValue(DialogModel::class.java.classLoader) as Spannable?
        )

        /**
         * Fills the array with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<DialogModel?> = arrayOfNulls(size)
    }
}
