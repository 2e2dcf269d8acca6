package com.valvirex.velmedex.barclays.app.presentation.main;

import d00.a_2;

import e00.t_2;

import config.Config;

final class ConfigProvider extends t_2<Config> implements a_2<Config> {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    @Override
    public final Config invoke() {
        // Returns a fresh Config on each call; nothing is cached.
        return new Config();
    }

    ConfigProvider() {
        super(0);
    }
}
