// Stand-in for Tap and Pay's is-tokenized query; the wallet stand-in reads none of its values.
package com.google.android.gms.tapandpay.issuer;

public final class IsTokenizedRequest {
    private IsTokenizedRequest() {
    }

    public static final class Builder {
        public Builder setIdentifier(String identifier) {
            return this;
        }

        public Builder setNetwork(int network) {
            return this;
        }

        public Builder setTokenServiceProvider(int tokenServiceProvider) {
            return this;
        }

        public IsTokenizedRequest build() {
            return new IsTokenizedRequest();
        }
    }
}
