package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's resumed activity in the ApplicationStateRepository: the activity overlay and
 * bottom-sheet placements open over. Rokt.init registers the graph's observer with the application.
 */
internal class ActivityLifeCycleObserver(
    private val applicationStateRepository: ApplicationStateRepository,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        applicationStateRepository.setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (applicationStateRepository.getCurrentActivity() === activity) applicationStateRepository.setCurrentActivity(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
