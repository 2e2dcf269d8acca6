/*
 * Gives lazy access to the shared analytics tracker and to the launcher held by LauncherHolder,
 * each fetched on first read and reused after that; shutdown() calls the static shutdown of both
 * sources.
 */
package app.profile.viewmodel

import app.barclays.service.MainLauncher
import tracking.AnalyticsTracker
import tracking.LauncherHolder
import kotlin.Lazy

// 🔹 Analytics & Lifecycle Management

class AnalyticsServiceHolder {

    private val lazyTracker: Lazy<AnalyticsTracker> =
        lazy { AnalyticsTracker.getInstance() }

    private val lazyEvents: Lazy<MainLauncher> =
        lazy { LauncherHolder.Companion.getInstance().launcher }

    val tracker: AnalyticsTracker by lazyTracker

    val events: MainLauncher by lazyEvents

    fun shutdown() {
        AnalyticsTracker.shutdown()
        LauncherHolder.Companion.shutdown()
    }
}
