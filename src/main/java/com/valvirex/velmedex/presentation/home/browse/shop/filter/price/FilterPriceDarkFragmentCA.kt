/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.price

import kotlinx.coroutines.delay

private suspend fun runDelay() {
    delay(1000)
}
