/*
 * Stateless factory function, shared through the INSTANCE singleton, that builds a new
 * argument-free WebViewViewModel on every invoke; any reuse of that instance is left to the
 * caller.
 */
package com.valvirex.velmedex.barclays.app.presentation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import webview.WebViewViewModel;

final class ViewModelInitializer extends Lambda<WebViewViewModel> implements Function0<WebViewViewModel> {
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
