/*
 * Writes a third-party seller's details by hand as five nullable strings around one boolean, and
 * reads them back from the same positions. The record has no nested parts and no length prefixes,
 * so its place in CartItemParcelable's parcel depends only on the order here.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A cart item's third-party seller details, written inline by CartItemParcelable.
 */
data class ThirdPartyDetailsParcelable(
    val vendorId: String?,
    val webVendorName: String?,
    val showSellerName: Boolean,
    val vendorStyleNumber: String?,
    val vendorUpcCode: String?,
    val productTypeName: String?
) : Parcelable {

    /** Order must match createFromParcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vendorId)
        parcel.writeString(webVendorName)
        // Written as 1 or 0; any non-zero int reads back as true.
        parcel.writeInt(if (showSellerName) 1 else 0)
        parcel.writeString(vendorStyleNumber)
        parcel.writeString(vendorUpcCode)
        parcel.writeString(productTypeName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThirdPartyDetailsParcelable> {
            // readString returns null wherever null was written, so each nullable field comes back
            // as it was.
            override fun createFromParcel(parcel: Parcel) = ThirdPartyDetailsParcelable(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ThirdPartyDetailsParcelable?> = arrayOfNulls(size)
        }
    }
}
