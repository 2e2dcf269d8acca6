/*
 * Lifecycle observer that, on ON_START, asks the stored activity to handle session expiry when
 * more than 86,400,000 ms (24 hours) have passed since lastBackgroundTime. The activity and
 * timestamp are set from outside; after expiry is reported, the timestamp is reset to now.
 */
package com.valvirex.common.utils.observers

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.session.SessionActivity as SessionExpiryListener

class AppLifecycleListener : LifecycleObserver {

    var activity: Activity? = null
    var lastBackgroundTime: Long = 0L

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {

        val activity = this.activity
        if (isSessionExpired() && activity is SessionExpiryListener) {
            activity.onSessionExpired()
            lastBackgroundTime = System.currentTimeMillis()
        }
    }

    fun isSessionExpired(): Boolean {
        val currentBackgroundTime = System.currentTimeMillis()
        return currentBackgroundTime - lastBackgroundTime > 86400000
    }
}
