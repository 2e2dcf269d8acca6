/*
 * Singleton factory that returns a new, empty EnumMap from FilterKey to Fragment on each call, so
 * maps are never shared.
 */
package com.valvirex.velmedex.presentation.home.shop.filter;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.EnumMap;

final class FilterEnumMapFactory extends Lambda<EnumMap<FilterKey, Fragment>> implements Function0<EnumMap<FilterKey, Fragment>> {
    public static final FilterEnumMapFactory instance = new FilterEnumMapFactory();

    FilterEnumMapFactory() {
        super(0);
    }

    @Override
    public final EnumMap<FilterKey, Fragment> invoke() {
        // EnumMap needs the key class up front. It iterates in FilterKey declaration order and
        // rejects null keys.
        return new EnumMap<>(FilterKey.class);
    }
}
