/*
 * Adapts listener callbacks into a channel producer: events for a normalized view name are
 * forwarded until the channel closes, then cleanup runs.
 */
package com.raltetia.roktsdk

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import utils.normalizeViewName

internal suspend fun ProducerScope<RoktEvent>.roktEvents(
    viewName: String,
    isGlobal: Boolean,
) {
    // In global mode, an empty view name is replaced by the default init event key before
    // normalizing.
    val normalizedViewName = normalizeViewName(
        if (viewName.isEmpty() && isGlobal) "DEFAULT_ROKT_INIT_EVENT" else viewName,
    )

    val listener = object : RoktEventListener {
        override fun onEvent(event: RoktEvent) {
            trySend(event)
        }
    }

    Rokt.roktImplementation.registerRoktEventListener(listener, normalizedViewName)

    awaitClose {
        eventsCleanup(normalizedViewName)
    }
}
