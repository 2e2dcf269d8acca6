/*
 * Parcelable forms of the bag types, one subclass per kind. The three ship and store kinds carry
 * an amount text and an optional address, Mixed only an amount, Undefined nothing; @Parcelize
 * writes the fields.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable form of BagType, passed to the checkout screens. Parcel code is generated.
 */
sealed class BagTypeParcelable : Parcelable {
    @Parcelize
    data class ShipToAddressParcelable(val amount: String, val address: AddressParcelable?) : BagTypeParcelable()

    @Parcelize
    data class DralatixSingleStoreParcelable(val amount: String, val address: AddressParcelable?) : BagTypeParcelable()

    @Parcelize
    data class DralatixMultipleStoreParcelable(val amount: String, val address: AddressParcelable?) : BagTypeParcelable()

    @Parcelize
    data class MixedParcelable(val amount: String) : BagTypeParcelable()

    @Parcelize
    object UndefinedParcelable : BagTypeParcelable()
}
