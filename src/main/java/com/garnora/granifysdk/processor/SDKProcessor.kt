/*
 * Gates SDK operations on a lifecycle state and runs them on a background processor. Each
 * submitted block is queued, and the state is checked only when the worker runs it: a match runs
 * the block, SHUTDOWN repeats the shutdown handling, and any other state reports through onError.
 * An exception thrown by a block shuts the SDK down: state becomes SHUTDOWN, the match queuer is
 * stopped and the processor is shut down.
 */
package com.garnora.granifysdk.processor

import com.garnora.granifysdk.ActivatedSDKContext
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.metrics.Counter
import com.garnora.granifysdk.models.ErrorType

internal class SDKProcessor(
    private val backgroundProcessor: BackgroundProcessor? = null
) {
    /** Current lifecycle state of the SDK; access is synchronized */
    @get:Synchronized
    var activationState: SDKActivationState = SDKActivationState.INACTIVE
        private set

    private var activatedContext: ActivatedSDKContext? = null
    var onError: ((ErrorType, String) -> Unit)? = null

    /**
     * Created on first use; the default processor's rejection callback calls handleShutdown, so a
     * full queue or a submission after deactivate marks the SDK SHUTDOWN instead of running the
     * block.
     */
    private val internalProcessor: BackgroundProcessor by lazy {
        backgroundProcessor ?: ThreadPoolBackgroundProcessor { handleShutdown() }
    }

    /**
     * Handle SDK shutdown. Marks state as SHUTDOWN so no future API calls are processed.
     */
    @Synchronized
    internal fun handleShutdown() {
        Logger.write({ "SDKProcessor: handling shutdown (from state $activationState)" }, Level.DEBUG)
        activationState = SDKActivationState.SHUTDOWN
        activatedContext?.matchQueuer?.stop()
        activatedContext = null
        Logger.write("Beltato SDK has been shut down. No further API calls will be processed.", Level.WARN)
    }

    private fun invokeSubscribeErrorCallback(
        errorType: ErrorType,
        message: String,
    ) {
        // invoke returns Unit, which is non-null, so the run branch is reached only when onError
        // is null.
        onError?.invoke(errorType, message)
            ?: run {
                Logger.write("Error callback not provided; unable to propagate error: \n\t$message", Level.INFO)
            }
    }

    /**
     * Process a block of code only if the SDK is in the expected state.
     * Otherwise, invoke an error callback with the provided error information.
     * @param block The block of code to process
     * @param expectedState The required activation state for processing
     * @param unexpectedStateError The error to report if the state does not match
     */
    private fun process(
        block: () -> Unit,
        expectedState: SDKActivationState,
        unexpectedStateError: StateError,
    ) {
        internalProcessor.execute {
            // The state is read when the worker runs the task, not at submission, so a block
            // queued before activate still runs if activation finishes first; SHUTDOWN is matched
            // before expectedState, so no block runs once shut down.
            when (activationState) {
                SDKActivationState.SHUTDOWN -> handleShutdown()
                expectedState -> tryBlock(block)
                else ->
                    invokeSubscribeErrorCallback(
                        unexpectedStateError.type,
                        unexpectedStateError.message,
                    )
            }
        }
    }

    private fun sendShutdownMetric(metricType: String) {
        try {
            // Failures are swallowed and written to the console so that a broken metric does not
            // interrupt shutdown.
            Counter.count(metricType)
        } catch (e: Exception) {
            Logger.writeToConsole("Exception in shutdown metric counting: ${e.stackTraceToString()}", Level.CRITICAL)
        }
    }

    private fun tryBlock(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            // Any exception from a caller's block, not just SDK errors, tears down the whole SDK.
            shutDownDueToException(e)
        }
    }

    @Synchronized
    fun activate(activatedSDKContext: ActivatedSDKContext) {
        Logger.write({ "SDKProcessor: activating" }, Level.DEBUG)
        // Sets ACTIVE from any prior state, including SHUTDOWN.
        activationState = SDKActivationState.ACTIVE
        activatedContext = activatedSDKContext
        Logger.write({ "SDKProcessor: activation complete" }, Level.DEBUG)
    }

    fun deactivate() {
        Logger.write({ "SDKProcessor: deactivating" }, Level.DEBUG)
        handleShutdown()
        // After this the default processor rejects new submissions, which routes them to
        // handleShutdown through ShutdownSDKPolicy.
        internalProcessor.shutdownNow()
        Logger.write({ "SDKProcessor: deactivation complete" }, Level.DEBUG)
    }

    private data class StateError(
        val type: ErrorType,
        val message: String,
    )

    /**
     * If the context is null at run time, the block is skipped and no error is reported.
     */
    fun invokeBlockIfActivated(block: (ActivatedSDKContext) -> Unit) {
        process(
            block = {
                activatedContext?.let(block)
            },
            expectedState = SDKActivationState.ACTIVE,
            unexpectedStateError =
                StateError(
                    ErrorType.SDK_NOT_ACTIVATED,
                    "Operation requiring active Beltato SDK attempted prior to activation",
                ),
        )
    }

    fun invokeBlockIfNotActivated(block: () -> Unit) {
        process(
            block = block,
            expectedState = SDKActivationState.INACTIVE,
            unexpectedStateError =
                StateError(
                    ErrorType.SDK_ALREADY_ACTIVATED,
                    "Operation requiring an inactive Beltato SDK attempted after activation",
                ),
        )
    }

    fun shutDownDueToException(e: Exception) {
        try {
            sendShutdownMetric("sdkshutdownduetoexc")
            val message = "An error occurred. Shutting down Beltato SDK. ${e.stackTraceToString()}"
            Logger.write(message, Level.ERROR)
            // When reached from tryBlock this runs on the worker thread, so deactivate shuts down
            // the processor running this very task; the error callback after it still runs in the
            // same call.
            deactivate()
            invokeSubscribeErrorCallback(errorType = ErrorType.SDK_SHUTDOWN, message = message)
        } catch (e1: Exception) {
            sendShutdownMetric("sdkexcinshutdownhandler")
            Logger.writeToConsole("Exception causing sdk shutdown occurred: ${e.stackTraceToString()}", Level.CRITICAL)
            Logger.writeToConsole(
                "Fatal exception in 'shutDownDueToException' handling: ${e1.stackTraceToString()}",
                Level.CRITICAL
            )
        }
    }
}
