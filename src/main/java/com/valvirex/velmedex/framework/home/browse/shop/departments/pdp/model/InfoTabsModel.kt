/*
 * Lets an info tab with an optional list of sections travel in an Android Parcel by writing and
 * reading its fields by hand. writeToParcel and Creator.createFromParcel must keep the same order:
 * the title, then a null flag, then the count and each section.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * An info tab with a title and its sections.
 */
data class InfoTabsModel(
    val title: String,
    val sections: List<SectionsModel>?
): Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Writes 0 for a null list, or else 1, the size and each section, so an empty list (1, 0)
        // stays distinct from null.
        if (sections == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(sections.size)
            for (section in sections) {
                // Each section writes itself inline, so reading works only if
                // SectionsModel.CREATOR consumes exactly what this wrote.
                section.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InfoTabsModel> {
        override fun createFromParcel(parcel: Parcel): InfoTabsModel {
            // The title is always written non-null, so the assertion holds when the parcel came
            // from writeToParcel.
            val title = parcel.readString()!!
            // A zero flag marks a null list; otherwise the size and the sections follow
            val sections = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<SectionsModel>(size).also { list ->
                    for (i in 0 until size) {
                        list.add(SectionsModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return InfoTabsModel(title, sections)
        }

        override fun newArray(size: Int): Array<InfoTabsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoTabsModel> = Creator()
    }
}
