/*
 * Get and set storage contract for a build string and an app version.
 */
package app.state3

interface AppLaunchStatusRepository {
    fun setBuild(build: String)
    fun getBuild(): String

    fun setAppVersion(version: String)
    fun getAppVersion(): String
}
