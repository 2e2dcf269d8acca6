package analytics

import app.state3.AppLaunchStatusService

/**
 * Analytics of the app launch, reported once the start destination is known; the launch status
 * holds the build and version of the previous launch.
 */
interface SplashAnalytics {
    suspend fun trackLaunch(appLaunchStatusUseCase: AppLaunchStatusService)
}
