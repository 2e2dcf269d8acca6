/*
 * Supplies an EventHandler whose callback discards every UiEvent, for places where a handler must
 * be present but no reaction is needed.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import event.UiEvent;

import eventhandler.EventHandler;

final class EmptyEventHandlerProvider extends Lambda<EventHandler> implements Function0<EventHandler> {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final EmptyEventHandlerProvider INSTANCE = new EmptyEventHandlerProvider();

    EmptyEventHandlerProvider() {
        super(0);
    }

    // Events are deliberately ignored.
    private static final void invoke$ignoreEvent(UiEvent event) {
    }

    @Override
    public final EventHandler invoke() {
        // Each call creates a new handler object that calls the no-op method.
        return new EventHandler(event -> invoke$ignoreEvent(event));
    }
}
