package api

/** Watches the SDK's lifecycle and tells the registered callbacks when it is destroyed. */
interface FontLifecycleObserver {
    fun addCallback(callback: LifecycleCallback)
}

/** Told when the lifecycle a FontLifecycleObserver watches is destroyed. */
interface LifecycleCallback {
    fun destroy()
}
