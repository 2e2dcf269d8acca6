/*
 * Supplies a Config as a zero-argument Kotlin function; every invoke builds a fresh Config, so
 * callers wanting one shared object must keep it.
 */
package com.valvirex.velmedex.barclays.app.presentation.main;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import config.Config;

final class ConfigProvider extends Lambda<Config> implements Function0<Config> {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Config invoke() {
        return new Config();
    }

    ConfigProvider() {
        super(0);
    }
}
