/*
 * Records which screen opened the product drawer, either MyBagScreen or ShippingScreen, as
 * Parcelable singletons so the choice can travel in the drawer's argument Bundle. Each object
 * writes one int and reads it back without using it; the CREATOR used for reading follows from the
 * class name that writeParcelable stores with it.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.stock

import android.os.Parcel
import android.os.Parcelable

sealed class ProductsDrawerOrigin: Parcelable {
    object MyBagScreen: ProductsDrawerOrigin() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the object itself carries meaning; createFromParcel reads this int and discards
            // it.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyBagScreen> =
            object : Parcelable.Creator<MyBagScreen> {
                override fun createFromParcel(parcel: Parcel): MyBagScreen {
                    parcel.readInt()
                    // Returning the object keeps one instance, so the equality check in onCreate
                    // still holds after unparcelling.
                    return MyBagScreen
                }
                override fun newArray(size: Int): Array<MyBagScreen?> {
                    return arrayOfNulls<MyBagScreen?>(size)
                }
            }
    }
    object ShippingScreen: ProductsDrawerOrigin() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShippingScreen> =
            object : Parcelable.Creator<ShippingScreen> {
                // Mirrors MyBagScreen: it consumes the int and returns the singleton.
                override fun createFromParcel(parcel: Parcel): ShippingScreen {
                    parcel.readInt()
                    return ShippingScreen
                }
                override fun newArray(size: Int): Array<ShippingScreen?> {
                    return arrayOfNulls<ShippingScreen?>(size)
                }
            }
    }
}
