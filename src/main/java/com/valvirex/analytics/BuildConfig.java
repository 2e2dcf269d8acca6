package com.valvirex.analytics;

/**
 * Build settings of the analytics module, as the Android build would generate them: a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
