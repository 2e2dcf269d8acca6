/*
 * Defines a sealed card-state type whose one shown variant carries a card's balances and payment
 * details and can be passed through an Android Parcel. writeToParcel and the CREATOR's
 * createFromParcel must handle the fields in the same order and with matching types, because a
 * Parcel is read back in sequence with no field names.
 */
package com.valvirex.velmedex.barclays.domain.card.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
sealed class BarclaysCardState {

    @Keep
    data class GapIncCardDetail(
        val id: String,
        val number: String,
        val name: String,
        val availableCredit: Double,
        val currentBalance: Double,
        val lastPaymentReceived: String?,
        val statementBalance: Double,
        val paymentDue: String?,
        val branCardIconResourceId: Int,
        val accountId: String
    ) : BarclaysCardState(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the fields in constructor order. The two nullable strings may be written as null,
         * but createFromParcel requires the other four strings to be non-null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeString(number)
            out.writeString(name)
            out.writeDouble(availableCredit)
            out.writeDouble(currentBalance)
            out.writeString(lastPaymentReceived)
            out.writeDouble(statementBalance)
            out.writeString(paymentDue)
            out.writeInt(branCardIconResourceId)
            out.writeString(accountId)
        }

        companion object CREATOR : Parcelable.Creator<GapIncCardDetail> {
            /**
             * Reads the fields in exactly the order they were written. A null id, number, name or
             * accountId throws a NullPointerException through the !! operator.
             */
            override fun createFromParcel(parcel: Parcel): GapIncCardDetail {
                return GapIncCardDetail(
                    id = parcel.readString()!!,
                    number = parcel.readString()!!,
                    name = parcel.readString()!!,
                    availableCredit = parcel.readDouble(),
                    currentBalance = parcel.readDouble(),
                    lastPaymentReceived = parcel.readString(),
                    statementBalance = parcel.readDouble(),
                    paymentDue = parcel.readString(),
                    branCardIconResourceId = parcel.readInt(),
                    accountId = parcel.readString()!!
                )
            }

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<GapIncCardDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
