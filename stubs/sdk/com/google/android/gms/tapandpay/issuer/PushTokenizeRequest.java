// Stand-in for Tap and Pay's push-tokenize request; the wallet stand-in reads none of its values.
package com.google.android.gms.tapandpay.issuer;

public final class PushTokenizeRequest {
    private PushTokenizeRequest() {
    }

    public static final class Builder {
        public Builder setOpaquePaymentCard(byte[] opaquePaymentCard) {
            return this;
        }

        public Builder setNetwork(int network) {
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            return this;
        }

        public Builder setDisplayName(String displayName) {
            return this;
        }

        public Builder setLastDigits(String lastDigits) {
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            return this;
        }

        /**
         * Returns a request that holds none of the values set, whereas Google's builder carries
         * each one into it.
         */
        public PushTokenizeRequest build() {
            return new PushTokenizeRequest();
        }
    }
}
