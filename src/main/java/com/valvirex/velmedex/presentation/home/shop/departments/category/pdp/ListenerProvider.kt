package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import wk.ViewEventListener

import yk.ViewEvent

/**
 * Event listener
 *
 * Provides a view event listener that ignores every event.
 */
internal object ListenerProvider : () -> ViewEventListener {

    /** @suppress */
    override operator fun invoke() = ViewEventListener { ignore(it) }

    /**
     * Ignores the event received.
     *
     * @param event [ViewEvent] to be ignored
     */
    private fun ignore(event: ViewEvent) = Unit
}
