package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

/**
 * Callback invoker
 *
 * Performs a specific action when invoked.
 *
 * @property action action to be run.
 *
 * @constructor Creates a SecondActionCallback instance
 */
internal class SecondActionCallback(
    private val action: () -> Unit
) : () -> Unit {

    /** @suppress */
    override operator fun invoke() = invokeCallback()

    /**
     * Performs the received action
     */
    fun invokeCallback() = action()
}
