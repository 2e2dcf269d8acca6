package com.valvirex.velmedex;

/**
 * Build settings, as the Android build would generate them: the brand this app (com.valvirex.mobile.gap)
 * is built for, by app.core.Brand id.
 */
public final class BuildConfig {
    public static final String DEFAULT_BRAND_ID = "1";
}
