/*
 * Implements Parcelable by hand. writeToParcel and the Creator must handle title, copy and bullets
 * in the same order, or reading a parcel mixes up the fields. The class is Serializable as well,
 * so it can also travel through Java serialization.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One section of a product info tab: an optional title and copy, then bullet points.
 */
data class SectionsModel(
    val title: String?,
    val copy: String?,
    val bulletsList: List<String>
) : Parcelable, Serializable {

    /**
     * The write order is title, copy, bullets, and createFromParcel reads them back in exactly
     * this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(copy)
        dest.writeStringList(bulletsList)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SectionsModel> {
        /**
         * orEmpty turns a list read back as null into an empty one, so bulletsList stays non-null.
         */
        override fun createFromParcel(parcel: Parcel): SectionsModel =
            SectionsModel(parcel.readString(), parcel.readString(), parcel.createStringArrayList().orEmpty())

        override fun newArray(size: Int): Array<SectionsModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SectionsModel> = Creator()
    }
}
