package ui.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Observer for [DeferredAction] whenever [Lifecycle.Event.ON_RESUME] happens on
 * observed [LifecycleOwner]. Should remove itself as an observer right after finished.
 */
class ResumeObserver(private val deferredAction: DeferredAction) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Clearing the action and owner after it runs keeps the action from repeating on later
        // resumes.
        deferredAction.pendingAction?.invoke()
        deferredAction.pendingAction = null
        deferredAction.owner?.lifecycle?.removeObserver(this)
        deferredAction.owner = null
    }
}
