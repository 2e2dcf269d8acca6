/*
 * Hands the app-wide service locator, cast to NetworkModuleProvider, to a lazy delegate; a failed
 * cast throws ClassCastException.
 */
package app.barclays.card

import app.network.module.NetworkModuleProvider
import app.barclays.locator.AppLocator

internal object ApplyCardLocatorSupplier : () -> NetworkModuleProvider {
    override fun invoke(): NetworkModuleProvider =
        AppLocator.instance.getServiceLocator() as NetworkModuleProvider
}
