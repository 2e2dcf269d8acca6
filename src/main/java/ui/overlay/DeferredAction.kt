package ui.overlay

import androidx.lifecycle.LifecycleOwner

/**
 * Delegate for handling deferred action when Lifecycle.Event.ON_RESUME event happens on a [LifecycleOwner]
 */
class DeferredAction {
    internal var pendingAction: (() -> Unit)? = null
    internal var owner: LifecycleOwner? = null

    private val resumeObserver = ResumeObserver(this)

    /**
     * Method for adding and execution a pending action when [LifecycleOwner] is
     * on [Lifecycle.Event.ON_RESUME] event.
     *
     * @param lifecycleOwner [LifecycleOwner] you want to observe for [Lifecycle.Event.ON_RESUME] events.
     * @param action pending action to be executed on [Lifecycle.Event.ON_RESUME] when owner is resumed.
     *
     * @see ResumeObserver
     */
    fun runWhenResumed(
        lifecycleOwner: LifecycleOwner,
        action: () -> Unit,
    ) {
        // Only one action and owner are held at a time. A second call replaces both, so only the
        // latest action can run.
        owner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this.resumeObserver)
        pendingAction = action
    }
}
