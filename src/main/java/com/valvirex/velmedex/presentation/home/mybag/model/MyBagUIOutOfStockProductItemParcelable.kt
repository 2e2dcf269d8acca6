/*
 * Carries one out-of-stock bag item across Android Parcel boundaries. writeToParcel flattens every
 * field in a fixed sequence, and the nested Creator's createFromParcel reads them back in exactly
 * that sequence; CREATOR exposes that Creator under the static name Android looks up. Brand and
 * adjustments are flattened inline by their own writers and readers, while notifications go
 * through writeParcelable so their class name travels with them.
 */
package com.valvirex.velmedex.presentation.home.mybag.model

import android.os.Parcel
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AdjustmentParcelable
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem

data class MyBagUIOutOfStockProductItemParcelable(
    val id: String,
    val imageUrl: String?,
    val brand: BrandParcelable,
    val name: String,
    val skuId: String,
    val colorName: String,
    val size: String?,
    val quantity: Int,
    val price: Double,
    val discountedPrice: Double?,
    val salePrice: Double?,
    val isReturnedByEmail: Boolean,
    val productId: String,
    val adjustments: List<AdjustmentParcelable>,
    val itemMessage: String?,
    val isQtyClickable: Boolean = false,
    val isDralatixEnabled: Boolean = false,
    val isShowingOptions: Boolean = false,
    val isCodeApplied: Boolean = false,
    val shippingNode: String? = null,
    val isRestrictedItem: Boolean,
    val isGiftCard: Boolean,
    val notifications: List<ProductNotificationItem>
) : Parcelable {
    /**
     * Field order here is the wire format: any field added, removed or reordered must change
     * createFromParcel the same way, or every later read lands on the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        // Brand is written inline with no null marker, so createFromParcel reads it with
        // BrandParcelable.CREATOR directly.
        brand.writeToParcel(out, flags)
        out.writeString(name)
        out.writeString(skuId)
        out.writeString(colorName)
        out.writeString(size)
        out.writeInt(quantity)
        out.writeDouble(price)
        // Nullable doubles use a presence flag: 1 then the value, or 0 alone; e.g. 19.5 writes 1
        // then 19.5, while null writes only 0.
        discountedPrice?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)

        salePrice?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)

        out.writeInt(if (isReturnedByEmail) 1 else 0)
        out.writeString(productId)
        // The count precedes the items so the reader knows how many adjustments to read back.
        out.writeInt(adjustments.size)
        for (adjustment in adjustments) {
            adjustment.writeToParcel(out, flags)
        }

        out.writeString(itemMessage)
        out.writeInt(if (isQtyClickable) 1 else 0)
        out.writeInt(if (isDralatixEnabled) 1 else 0)
        out.writeInt(if (isShowingOptions) 1 else 0)
        out.writeInt(if (isCodeApplied) 1 else 0)
        out.writeString(shippingNode)
        out.writeInt(if (isRestrictedItem) 1 else 0)
        out.writeInt(if (isGiftCard) 1 else 0)
        out.writeInt(notifications.size)
        for (notification in notifications) {
            // writeParcelable also records the item's class name, which readParcelable needs,
            // together with a class loader, to rebuild it.
            out.writeParcelable(notification, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyBagUIOutOfStockProductItemParcelable> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MyBagUIOutOfStockProductItemParcelable {
            return MyBagUIOutOfStockProductItemParcelable(
                id = parcel.readString()!!,
                imageUrl = parcel.readString(),
                brand = BrandParcelable.CREATOR.createFromParcel(parcel),
                name = parcel.readString()!!,
                skuId = parcel.readString()!!,
                colorName = parcel.readString()!!,
                size = parcel.readString(),
                quantity = parcel.readInt(),
                price = parcel.readDouble(),
                discountedPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                salePrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                isReturnedByEmail = parcel.readInt() != 0,
                productId = parcel.readString()!!,
                adjustments = (1..parcel.readInt()).map {
                    // A count of 0 gives the empty range 1..0, so nothing is read; a count of 3
                    // reads three adjustments in sequence.
                    AdjustmentParcelable.CREATOR.createFromParcel(parcel)
                },
                itemMessage = parcel.readString(),
                isQtyClickable = parcel.readInt() != 0,
                isDralatixEnabled = parcel.readInt() != 0,
                isShowingOptions = parcel.readInt() != 0,
                isCodeApplied = parcel.readInt() != 0,
                shippingNode = parcel.readString(),
                isRestrictedItem = parcel.readInt() != 0,
                isGiftCard = parcel.readInt() != 0,
                // Items are kept as read, without checking them for null
                notifications = (1..parcel.readInt()).map {
                    // This class's class loader is passed so the notification class can be
                    // resolved while unmarshalling.
                    parcel.readParcelable<ProductNotificationItem>(
                        MyBagUIOutOfStockProductItemParcelable::class.java.classLoader
                    )
                } as List<ProductNotificationItem>
            )
        }

        override fun newArray(size: Int): Array<MyBagUIOutOfStockProductItemParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyBagUIOutOfStockProductItemParcelable> = Creator()
    }
}
