/*
 * Defers a block until the given lifecycle owner next reaches RESUMED, runs it once, then drops
 * the block and the owner and unregisters. If the owner is already resumed when registered, the
 * replayed events run the block straight away.
 */
package com.valvirex.velmedex.presentation.utils.delegates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class LoadOnceDelegateImpl {
    private var lifecycleOwner: LifecycleOwner? = null
    private var block: (() -> Unit)? = null

    // Runs the pending block on the first resume, then detaches itself
    private val lifecycleObserver =
        object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                block?.invoke()
                block = null
                lifecycleOwner?.lifecycle?.removeObserver(this)
                lifecycleOwner = null
            }
        }

    /**
     * A second call before the resume replaces the pending block, so only the latest one runs.
     */
    fun runOnceOnResume(lifecycleOwner: LifecycleOwner, block: () -> Unit) {
        this.lifecycleOwner = lifecycleOwner
        this.block = block
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
}
