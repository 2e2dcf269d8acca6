package ui

/**
 * Marks a screen (fragment) that a FragmentAcceptor accepts by default
 * (app.checkout.analytics.FragmentAcceptor.accepts).
 */
interface AcceptedScreen
