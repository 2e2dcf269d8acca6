package analytics

import analytics3.ActionEvent
import app.analytics.storage.AnalyticsStorage
import app.core.Brand
import app.state3.AppLaunchStatusService

/**
 * Logs each launch as an "App Launched" action: a first install, an update from another version or
 * build, or a plain launch; then records this version and build as the last launched.
 */
class SplashAnalyticsTracker(
    private val analyticsStorage: AnalyticsStorage,
    private val brand: Brand,
) : SplashAnalytics {

    private class AppLaunched(launchType: String, version: String, build: String) : ActionEvent {
        override val name: String = "App Launched"
        override val properties: Map<String, Any> = mapOf("launch_type" to launchType, "app_version" to version, "build" to build)
    }

    override suspend fun trackLaunch(appLaunchStatusUseCase: AppLaunchStatusService) {
        val version = brand.versionName
        val build = brand.versionCode.toString()
        val launchType = when {
            appLaunchStatusUseCase.getAppVersion().isEmpty() -> "Install"
            appLaunchStatusUseCase.getAppVersion() != version || appLaunchStatusUseCase.getBuild() != build -> "Update"
            else -> "Launch"
        }
        analyticsStorage.logEvent(AppLaunched(launchType, version, build))
        appLaunchStatusUseCase.setAppVersion(version)
        appLaunchStatusUseCase.setBuild(build)
    }
}
