package com.valvirex.velmedex.presentation.home.shop.featured;

import d00.a_2;

import e00.t_2;

import jl.EmptyModel;

final class EmptyModelProvider extends t_2<EmptyModel> implements a_2<EmptyModel> {
    public static final EmptyModelProvider INSTANCE = new EmptyModelProvider();

    EmptyModelProvider() {
        super(0);
    }

    /**
     * Builds a new EmptyModel on every call, so callers never share an instance.
     */
    @Override
    public final EmptyModel invoke() {
        return new EmptyModel();
    }
}
