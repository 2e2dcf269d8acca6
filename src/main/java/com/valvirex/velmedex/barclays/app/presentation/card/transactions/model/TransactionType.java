/*
 * Models a transaction kind as two Parcelable singletons, payment and purchase, so a kind can
 * travel inside Bundles. Each subclass writes a single int to the parcel. Its creator reads that
 * int back and returns the shared INSTANCE, so comparing by identity still holds after
 * unparceling.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.transactions.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class TransactionType implements Parcelable {

    public static final class PaymentType extends TransactionType {
        public static final PaymentType INSTANCE = new PaymentType();
        public static final Creator<PaymentType> CREATOR = new PaymentTypeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public static final class PaymentTypeCreator implements Creator<PaymentType> {
            @Override
            public final PaymentType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read only to move past what writeToParcel wrote; its value is not
                // checked, and the singleton comes back whatever it was.
                parcel.readInt();
                return PaymentType.INSTANCE;
            }

            @Override
            public final PaymentType[] newArray(int size) {
                return new PaymentType[size];
            }
        }

        private PaymentType() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // A lone 1 is the whole payload; createFromParcel consumes exactly one int, so the two
            // must stay in step.
            parcel.writeInt(1);
        }
    }

    /**
     * Same one-int parcel layout as PaymentType, with the same written value, so the two are told
     * apart only by which CREATOR reads them.
     */
    public static final class PurchaseType extends TransactionType {
        public static final PurchaseType INSTANCE = new PurchaseType();
        public static final Creator<PurchaseType> CREATOR = new PurchaseTypeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        public static final class PurchaseTypeCreator implements Creator<PurchaseType> {
            @Override
            public final PurchaseType createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return PurchaseType.INSTANCE;
            }

            @Override
            public final PurchaseType[] newArray(int size) {
                return new PurchaseType[size];
            }
        }

        private PurchaseType() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(1);
        }
    }

    private TransactionType() {
    }

    /**
     * Overload that subclasses call to reach the private no-arg constructor; the marker argument
     * is ignored and may be null.
     */
    public TransactionType(DefaultConstructorMarker marker) {
        this();
    }
}
