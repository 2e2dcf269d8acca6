/*
 * Models the rows of a transaction list as a sealed type with two variants: a filled transaction
 * item and a data-less empty singleton. Only the item is Parcelable. It writes its six fields in a
 * fixed order, and its nested creator reads them back in that order. The creator is exposed as the
 * static CREATOR field.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.transactions.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class TransactionUiModel {
    @Keep
    data class TransactionItemUiModel(
        val concept: String,
        val location: String,
        val time: String,
        val price: String,
        val colorBackground: Int,
        val transactionType: TransactionType
    ) : TransactionUiModel(), Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Fields are written in this exact order. createFromParcel reads them back positionally,
         * so reordering either side would shift values into the wrong properties.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(concept)
            out.writeString(location)
            out.writeString(time)
            out.writeString(price)
            out.writeInt(colorBackground)
            out.writeParcelable(transactionType, flags)
        }

        class ParcelCreator : Parcelable.Creator<TransactionItemUiModel> {
            /**
             * Each !! throws if the parcel yields null, so it relies on writeToParcel having
             * written non-null values in the same slots.
             */
            override fun createFromParcel(parcel: Parcel): TransactionItemUiModel =
                TransactionItemUiModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readParcelable<TransactionType>(TransactionItemUiModel::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<TransactionItemUiModel?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionItemUiModel> = ParcelCreator()
        }
    }

    /**
     * Stateless singleton with no fields, and unlike the item variant it does not implement
     * Parcelable.
     */
    object EmptyTransactionUiModel : TransactionUiModel()
}
