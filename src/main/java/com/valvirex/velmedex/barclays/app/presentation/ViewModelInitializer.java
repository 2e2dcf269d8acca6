package com.valvirex.velmedex.barclays.app.presentation;

import d00.a_2;

import e00.t_2;

import webview.WebViewViewModel;

/**
 * Builds a new WebViewViewModel on each invoke; the shared INSTANCE holds no state.
 */
final class ViewModelInitializer extends t_2<WebViewViewModel> implements a_2<WebViewViewModel> {
    public static final ViewModelInitializer INSTANCE;

    static {
        INSTANCE = new ViewModelInitializer();
    }

    ViewModelInitializer() {
        super(0);
    }

    @Override
    public final WebViewViewModel invoke() {
        return new WebViewViewModel();
    }
}
