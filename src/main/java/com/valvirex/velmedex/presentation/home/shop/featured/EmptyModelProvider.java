/*
 * A stateless Function0 that builds a new EmptyModel on every invoke. The INSTANCE singleton holds
 * no fields, so one copy serves all callers.
 */
package com.valvirex.velmedex.presentation.home.shop.featured;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import jl.EmptyModel;

final class EmptyModelProvider extends Lambda<EmptyModel> implements Function0<EmptyModel> {
    public static final EmptyModelProvider INSTANCE = new EmptyModelProvider();

    EmptyModelProvider() {
        super(0);
    }

    @Override
    public final EmptyModel invoke() {
        return new EmptyModel();
    }
}
