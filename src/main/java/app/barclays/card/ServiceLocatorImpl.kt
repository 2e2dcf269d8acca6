package app.barclays.card

import app.network.module.NetworkModule
import app.network.module.NetworkModuleProvider
import app.barclays.network.NetworkComponent
import app.barclays.service.ServiceLocator
import app.http.ApiClient

public class ServiceLocatorImpl : ServiceLocator, NetworkModuleProvider {

    /**
     * The component is fetched on first use, not when this locator is constructed.
     */
    private val networkComponent: NetworkComponent by lazy(
        NetworkComponentFactory
    )

    override fun getNetworkModule() : NetworkModule {
        return networkComponent.getNetworkModule()
    }

    override fun setNetworkClient(networkClient: ApiClient) {
        // The client goes to the module the component returns. getNetworkModule callers see it
        // only if that module is the same each time.
        networkComponent.getNetworkModule().setNetworkClient(networkClient)
    }
}
