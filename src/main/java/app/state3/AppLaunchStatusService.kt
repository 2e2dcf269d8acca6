/*
 * Forwards each call unchanged to the repository it is given. It adds no caching or checks, so
 * reads return whatever the repository holds.
 */
package app.state3

class AppLaunchStatusService(private val repository: AppLaunchStatusRepository) {
    fun getBuild(): String = repository.getBuild()
    fun getAppVersion(): String = repository.getAppVersion()
    fun setBuild(build: String) = repository.setBuild(build)
    fun setAppVersion(version: String) = repository.setAppVersion(version)
}
