/*
 * Wraps a CustomerServiceEmail so it can travel through a Parcel, for example inside a Bundle.
 * writeToParcel stores subject, email and body as three strings, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. @Keep stops code shrinking from
 * removing or renaming the class, which the framework finds by reflection.
 */
package com.valvirex.velmedex.presentation.home.account.customer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.valvirex.velmedex.domain.home.account.customer.model.CustomerServiceEmail;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CustomerServiceEmailParcelable implements Parcelable {
    private final CustomerServiceEmail customerServiceEmail;

    public CustomerServiceEmailParcelable(CustomerServiceEmail customerServiceEmail) {
        // A null email fails at construction, so getCustomerServiceEmail and writeToParcel can
        // dereference it without checks.
        Intrinsics.checkNotNullParameter(customerServiceEmail, "customerServiceEmail");
        this.customerServiceEmail = customerServiceEmail;
    }

    public final CustomerServiceEmail getCustomerServiceEmail() {
        return this.customerServiceEmail;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the read order in the Parcel constructor. Swapping any two writes
        // would silently move values between fields on the way back.
        parcel.writeString(this.customerServiceEmail.getSubject());
        parcel.writeString(this.customerServiceEmail.getEmail());
        parcel.writeString(this.customerServiceEmail.getBody());
    }

    // Reads subject, email and body in writeToParcel order; missing values become empty strings.
    public CustomerServiceEmailParcelable(Parcel parcel) {
        this(new CustomerServiceEmail(
                Objects.requireNonNullElse(parcel.readString(), ""),
                Objects.requireNonNullElse(parcel.readString(), ""),
                Objects.requireNonNullElse(parcel.readString(), "")));
    }

    /**
     * Android reads this creator through the public static CREATOR field when rebuilding
     * instances.
     */
    public static final class ParcelableCreator implements Parcelable.Creator<CustomerServiceEmailParcelable> {
        private ParcelableCreator() {
        }

        /**
         * The marker argument only reaches the private constructor, and CREATOR passes null for
         * it.
         */
        public ParcelableCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public CustomerServiceEmailParcelable createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CustomerServiceEmailParcelable(parcel);
        }

        @Override
        public CustomerServiceEmailParcelable[] newArray(int i) {
            // Returns an array of length i with every slot null, as Parcelable.Creator expects.
            return new CustomerServiceEmailParcelable[i];
        }
    }

    /**
     * Parcelable requires this exact public static field name.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator((DefaultConstructorMarker) null);
}
