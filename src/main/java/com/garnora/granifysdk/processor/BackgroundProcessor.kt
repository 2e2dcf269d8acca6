/*
 * Contract for running submitted blocks asynchronously and stopping them.
 */
package com.garnora.granifysdk.processor

internal interface BackgroundProcessor {
    fun execute(block: () -> Unit)

    fun shutdownNow()
}
