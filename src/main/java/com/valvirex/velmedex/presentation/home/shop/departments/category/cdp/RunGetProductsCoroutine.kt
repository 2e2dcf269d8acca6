/*
 * Wraps a suspend block as a function of a CoroutineScope, ignoring the scope and running the
 * block directly.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import kotlinx.coroutines.CoroutineScope

/**
 * Runs in the caller's coroutine.
 */
class RunGetProductsCoroutine(private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
