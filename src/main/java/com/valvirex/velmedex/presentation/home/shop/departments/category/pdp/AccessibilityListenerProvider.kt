/*
 * Builds an AccessibilityListener from a lambda that hands every AccessibilityEvent it receives to
 * onAdapterEvent, and returns that listener from invoke.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import listeners.AccessibilityListener

import tracking.AccessibilityEvent

internal object AccessibilityListenerProvider : () -> AccessibilityListener {

    override fun invoke(): AccessibilityListener {
        return AccessibilityListener { onAdapterEvent(it) }
    }

    // Events are ignored.
    private fun onAdapterEvent(event: AccessibilityEvent) {}
}
