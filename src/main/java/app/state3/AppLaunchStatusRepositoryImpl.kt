package app.state3

import android.content.Context

/**
 * The build and app version of the last launch, in a private SharedPreferences file; empty before
 * the first launch was recorded.
 */
class AppLaunchStatusRepositoryImpl(context: Context) : AppLaunchStatusRepository {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun setBuild(build: String) = preferences.edit().putString(BUILD, build).apply()

    override fun getBuild(): String = preferences.getString(BUILD, null).orEmpty()

    override fun setAppVersion(version: String) = preferences.edit().putString(APP_VERSION, version).apply()

    override fun getAppVersion(): String = preferences.getString(APP_VERSION, null).orEmpty()

    private companion object {
        const val PREFS_NAME = "APP_LAUNCH_STATUS_PREFS"
        const val BUILD = "BUILD"
        const val APP_VERSION = "APP_VERSION"
    }
}
