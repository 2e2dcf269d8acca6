/*
 * Contract for any object that can supply a NetworkModule.
 */
package app.network.module

interface NetworkModuleProvider {
    fun getNetworkModule(): NetworkModule
}
