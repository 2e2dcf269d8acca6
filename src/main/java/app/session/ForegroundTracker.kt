package app.session

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Track the foreground state of the application.
 *
 * Public properties:
 * 1. [activity] used to store an activity instance
 * 2. [lastBackgroundTime] the time the session expiry is measured from
 *
 * Public methods:
 * 1. [isSessionExpired] whether more than a day has passed since [lastBackgroundTime]
 * 2. [onMoveToForeground] notifies a [SessionActivity] when the session has expired
 */
class ForegroundTracker : LifecycleObserver {
    /**
     * At the default 0, the first check reports expired, because the current time exceeds a day.
     */
    var lastBackgroundTime: Long = 0
    var activity: Activity? = null

    fun isSessionExpired(): Boolean {
        // 86_400_000 mean a day
        return System.currentTimeMillis() - lastBackgroundTime > 86_400_000
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // The local copy lets the smart cast hold, since activity is a mutable var.
        val activity = activity
        if (isSessionExpired()) {
            if (activity is SessionActivity) {
                activity.onSessionExpired()
                // The timer restarts only after a SessionActivity handled expiry, so later starts
                // keep checking otherwise.
                lastBackgroundTime = System.currentTimeMillis()
            }
        }
    }
}
