package impl

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import api.FontLifecycleObserver
import api.LifecycleCallback

/**
 * Observes the lifecycle it is given (the process lifecycle in the SDK's graph) and runs the
 * registered callbacks' destroy when it is destroyed.
 */
class FontLifecycleObserverImpl(
    @Suppress("UNUSED_PARAMETER") context: Context,
    lifecycle: Lifecycle,
) : FontLifecycleObserver, DefaultLifecycleObserver {

    private val callbacks = mutableListOf<LifecycleCallback>()

    init {
        lifecycle.addObserver(this)
    }

    override fun addCallback(callback: LifecycleCallback) {
        callbacks.add(callback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        callbacks.forEach { it.destroy() }
        callbacks.clear()
    }
}
