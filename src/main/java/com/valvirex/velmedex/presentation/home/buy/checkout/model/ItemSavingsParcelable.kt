/*
 * Parcels an item's savings: two optional totals and a list of per-SKU savings entries. Each
 * nullable double is written as a presence flag plus its value, then the list as a count plus its
 * entries, and CREATOR consumes them in the same sequence.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

data class ItemSavingsParcelable(
    @get:JvmName("getTotalItemSavings")
    val totalItemSavings: Double?,
    @get:JvmName("getDiscountPriceSavings")
    val discountPriceSavings: Double?,
    @get:JvmName("getSkuSavings")
    val skuSavings: List<SkuSavingParcelable>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemSavingsParcelable> {
            override fun createFromParcel(parcel: Parcel) =
                ItemSavingsParcelable(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    (0 until parcel.readInt()).map { SkuSavingParcelable.CREATOR.createFromParcel(parcel) }
                )

            override fun newArray(size: Int): Array<ItemSavingsParcelable?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Each nullable double is preceded by a presence flag (0 = null, 1 = value follows).
            if (totalItemSavings == null) writeInt(0) else {
                writeInt(1)
                writeDouble(totalItemSavings)
            }
            if (discountPriceSavings == null) writeInt(0) else {
                writeInt(1)
                writeDouble(discountPriceSavings)
            }
            skuSavings.apply { writeInt(size) }.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
