package com.garnora.granifysdk.processor

/**
 * activate() sets ACTIVE from any state, SHUTDOWN included.
 */
internal enum class SDKActivationState {
    /** Instantiated but not yet activated */
    INACTIVE,

    /** Activated and ready to process API calls */
    ACTIVE,

    /** Shut down due to error or explicit shutdown call */
    SHUTDOWN,
}
