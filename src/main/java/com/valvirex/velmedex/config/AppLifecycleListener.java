package com.valvirex.velmedex.config;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.session.SessionActivity;

/**
 * Represents a lifecycle event observer to determine the changes in the application.
 */
public final class AppLifecycleListener implements LifecycleObserver {
    private Activity currentActivity;
    private long lastActiveTime;

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    public final boolean isSessionExpired() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, and the check is strictly greater. While
        // lastActiveTime is still 0, any current time counts as expired.
        return System.currentTimeMillis() - this.lastActiveTime > (long) 24 * 60 * 60 * 1000;
    }

    // ---------------------------------------------------------------------------------------------
    // Public Setter Methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Helper method to set the [currentActivity] variable to the acting activity.
     */
    public final void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    /**
     * Helper method to set the [lastActiveTime] variable to the time of the activity.
     */
    public final void setLastActiveTime(long time) {
        this.lastActiveTime = time;
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle Methods
    // ---------------------------------------------------------------------------------------------

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = currentActivity;
        boolean isSessionExpired = isSessionExpired();
        // Non-SessionAware activities are skipped, and the time is not reset, so the next start
        // checks again.
        if (isSessionExpired && (activity instanceof SessionActivity)) {
            ((SessionActivity) activity).onSessionExpired();
            // Resets the clock so the next start does not report expiry again straight away.
            this.lastActiveTime = System.currentTimeMillis();
        }
    }

}
