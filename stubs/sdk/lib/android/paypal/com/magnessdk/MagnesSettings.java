// Stand-in for the Magnes SDK's settings (see MagnesSDK): the builder members paypal-data-collector calls.
package lib.android.paypal.com.magnessdk;

import android.content.Context;

public final class MagnesSettings {
    final String appGuid;
    final MagnesSource source;
    final Environment environment;

    private MagnesSettings(Builder b) {
        appGuid = b.appGuid;
        source = b.source;
        environment = b.environment;
    }

    public static class Builder {
        private String appGuid;
        private MagnesSource source = MagnesSource.DEFAULT;
        private Environment environment = Environment.LIVE;

        public Builder(Context context) {
        }

        public Builder setMagnesSource(MagnesSource source) {
            this.source = source;
            return this;
        }

        /**
         * The flag is ignored in this stub, whereas Magnes keeps it in the settings to turn off
         * its beacon.
         */
        public Builder disableBeacon(boolean disable) {
            return this;
        }

        public Builder setMagnesEnvironment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setAppGuid(String appGuid) throws InvalidInputException {
            this.appGuid = appGuid;
            return this;
        }

        public MagnesSettings build() {
            return new MagnesSettings(this);
        }
    }
}
