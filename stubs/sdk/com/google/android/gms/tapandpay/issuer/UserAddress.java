// Stand-in for Tap and Pay's card-holder address; the wallet stand-in reads none of its values.
package com.google.android.gms.tapandpay.issuer;

public final class UserAddress {
    private UserAddress() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setAddress2(String address2) {
            return this;
        }

        public Builder setLocality(String locality) {
            return this;
        }

        public Builder setAdministrativeArea(String administrativeArea) {
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            return this;
        }

        /**
         * Returns an address that holds none of the fields set, whereas Google's builder keeps
         * each one.
         */
        public UserAddress build() {
            return new UserAddress();
        }
    }
}
