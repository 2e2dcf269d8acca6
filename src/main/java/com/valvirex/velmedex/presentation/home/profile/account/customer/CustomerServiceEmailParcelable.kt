/*
 * Carries a CustomerServiceEmail across Android Parcels by writing its subject, email and body as
 * three strings and reading them back.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import customerservice.CustomerServiceEmail

@Keep
class CustomerServiceEmailParcelable(val customerServiceEmail: CustomerServiceEmail) :
    Parcelable {
    /**
     * Reads three strings in the order writeToParcel wrote them, turning any null into an empty
     * string. Those positions must match the parameter order of the CustomerServiceEmail
     * constructor.
     */
    constructor(parcel: Parcel) : this(
        CustomerServiceEmail(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
        ),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerServiceEmail.subject)
        parcel.writeString(customerServiceEmail.email)
        parcel.writeString(customerServiceEmail.body)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it. newArray returns an array
     * of nulls of the requested size, to be filled later.
     */
    companion object CREATOR : Parcelable.Creator<CustomerServiceEmailParcelable> {
        override fun createFromParcel(parcel: Parcel): CustomerServiceEmailParcelable {
            return CustomerServiceEmailParcelable(parcel)
        }

        override fun newArray(size: Int): Array<CustomerServiceEmailParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
