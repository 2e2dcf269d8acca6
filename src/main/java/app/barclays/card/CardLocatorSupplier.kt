/*
 * Lazy-delegate initializer that returns the app locator as a NetworkModuleProvider; the cast
 * throws ClassCastException when the locator is not one.
 */
package app.barclays.card

import app.network.module.NetworkModuleProvider
import app.barclays.locator.AppLocator

internal object CardLocatorSupplier : () -> NetworkModuleProvider {
    override fun invoke(): NetworkModuleProvider =
        AppLocator.instance.getServiceLocator() as NetworkModuleProvider
}
