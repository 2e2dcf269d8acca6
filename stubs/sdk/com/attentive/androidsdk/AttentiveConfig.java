// Stand-in for the Attentive marketing SDK's client settings; nothing reads them back, so none are kept.
package com.attentive.androidsdk;

import android.content.Context;

public final class AttentiveConfig {
    public enum Mode {
        PRODUCTION
    }

    private AttentiveConfig() {
    }

    public static final class Builder {
        public Builder domain(String domain) {
            return this;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder applicationContext(Context applicationContext) {
            return this;
        }

        public AttentiveConfig build() {
            return new AttentiveConfig();
        }
    }
}
