/*
 * Writes a cart item's savings by hand: the four savings totals in declaration order, then the sku
 * savings. The CREATOR's readNullableDouble reverses the per-value encoding. SkuSavingParcelable's
 * creator reads the sku entries inline, right after the count, so both sides must keep the same
 * order.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A cart item's savings, written inline by CartItemParcelable. Each nullable double is preceded
 * by a presence flag (0 = null, 1 = value follows); the sku savings are a count and the entries.
 */
data class SavingsParcelable(
    val totalSavingsOfSku: Double?,
    val totalSavingsOfSingleSku: Double?,
    val markdownSavings: Double?,
    val rewardSavings: Double?,
    val skuSavings: List<SkuSavingParcelable>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The listOf order sets the parcel order and must match the four readNullableDouble calls;
        // (5.0, null, null, 2.5) writes 1, 5.0, 0, 0, 1, 2.5.
        listOf(totalSavingsOfSku, totalSavingsOfSingleSku, markdownSavings, rewardSavings).forEach { value ->
            if (value == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeDouble(value)
            }
        }
        // An empty list writes 0 and reads back as an empty list.
        dest.writeInt(skuSavings.size)
        skuSavings.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavingsParcelable> {
            // Declared on the creator object, so only createFromParcel can use it.
            private fun Parcel.readNullableDouble(): Double? = if (readInt() == 0) null else readDouble()

            override fun createFromParcel(parcel: Parcel) = SavingsParcelable(
                parcel.readNullableDouble(),
                parcel.readNullableDouble(),
                parcel.readNullableDouble(),
                parcel.readNullableDouble(),
                (0 until parcel.readInt()).map { SkuSavingParcelable.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<SavingsParcelable?> = arrayOfNulls(size)
        }
    }
}
