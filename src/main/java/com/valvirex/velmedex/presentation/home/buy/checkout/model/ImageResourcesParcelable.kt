/*
 * Wraps a list of ImageResourceViewEntity items for parcelling. The list is flattened as a count
 * followed by each entry's own fields, and CREATOR reads them back through the entity's CREATOR.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class ImageResourcesParcelable(
    @get:JvmName("getZero")
    val zero: List<ImageResourceViewEntity>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageResourcesParcelable> {
            override fun createFromParcel(parcel: Parcel) =
                ImageResourcesParcelable(
                    parcel.readInt().let { count ->
                        ArrayList<ImageResourceViewEntity>(count).apply {
                            for (index in 0 until count) {
                                add(ImageResourceViewEntity.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )

            override fun newArray(size: Int): Array<ImageResourcesParcelable?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The size is written before any entry because createFromParcel reads it first.
            zero.also { writeInt(it.size) }.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
