package gf

import android.app.Activity
import android.app.Application
import android.os.Bundle
import optimizely.OptimizelyClient

/**
 * The activity callbacks VelmedexApp registers for the feature-flag client when its legacy flag is
 * on. Nothing in the app shows per-activity work for it, so every callback leaves the client as
 * it is.
 */
class OptimizelyLifecycleObserver(
    private val optimizelyClient: OptimizelyClient,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
