/*
 * Builds use cases on demand for the card module, each from a network module API or from a
 * Retrofit service created from the component's client. Every get call constructs new objects, so
 * a use case a caller already holds is unaffected by later calls. The network component is
 * obtained once, lazily, and shared by getNetworkModule, provideNetworkModule and
 * setNetworkClient. Use cases that call client() take whatever client the component holds at the
 * moment they are built.
 */
package app.barclays.card

import app.card.transactions.TransactionRepositoryImpl
import app.transactions.data.TransactionsFlowSource
import mapper.TransactionDataMapper
import app.payments.OneTimePaymentService
import app.payments.PaymentFlows
import app.payments.PaymentsRepositoryImpl
import app.paymenthistory.data.PaymentHistoryRepositoryImpl
import paymenthistory.PaymentHistoryService
import usecase.PaymentHistoryUseCase
import android.content.Context
import app.barclays.storage.PreferencesStore
import app.network.module.NetworkModule
import app.sso.payment.SsoLinkUseCase
import app.storage.AccessTokenRepository
import mapper.SsoResponseMapper
import payment.options.PaymentOptionsRepositoryImpl
import app.network.module.NetworkModuleProvider
import app.barclays.network.NetworkComponent
import app.barclays.service.ServiceLocator
import card.provisioning.CardProvisioningRepository
import card.provisioning2.CardProvisioningUseCase
import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import retrofit2.Retrofit
import subscription.AutomaticPaymentFlow
import subscription.AutomaticPaymentRepositoryImpl
import subscription.AutomaticPaymentService
import wallet.provisioning.mapping.CardProvisioningMapper

/** The card module's locator; the context keeps the card partner's sign-in (PreferencesStore). */
public class ServiceLocatorImpl(private val context: Context) : ServiceLocator, NetworkModuleProvider, GetBarclaysServiceLocator {

    /**
     * Fetched from NetworkComponent.getInstance on first access; later accesses reuse it.
     */
    private val networkComponent: NetworkComponent by lazy(
        NetworkComponentFactory
    )

    override fun getNetworkModule() : NetworkModule {
        return networkComponent.getNetworkModule()
    }

    override fun setNetworkClient(networkClient: Retrofit) {
        // The component keeps the client (its client() is what the card screens read) and hands
        // it to its one module, which getNetworkModule returns.
        networkComponent.setNetworkClient(networkClient)
    }

    /**
     * Returns the same module as getNetworkModule, under the other interface's name.
     */
    override fun provideNetworkModule(): NetworkModule = getNetworkModule()

    override fun getCardProvisioningUseCase(): CardProvisioningUseCase =
        CardProvisioningUseCase(CardProvisioningRepository(getNetworkModule().provideCardApi(), CardProvisioningMapper()))

    /**
     * Combines the account API with context-based token storage and response mapping, so it
     * depends on the constructor context.
     */
    override fun getSsoLinkUseCase(): SsoLinkUseCase =
        SsoLinkUseCase(
            PaymentOptionsRepositoryImpl(getNetworkModule().provideAccountApi()),
            AccessTokenRepository(PreferencesStore(context)),
            SsoResponseMapper(context)
        )

    /**
     * Transactions read the config API through a transaction data mapper.
     */
    override fun getTransactionsUseCase(): TransactionsFlowSource =
        TransactionsFlowSource(TransactionRepositoryImpl(getNetworkModule().provideConfigApi(), TransactionDataMapper()))

    /**
     * Creates the Retrofit service from the component's client at call time, so it uses the client
     * held then.
     */
    override fun getPaymentHistoryUseCase(): PaymentHistoryUseCase =
        PaymentHistoryUseCase(PaymentHistoryRepositoryImpl(networkComponent.client().create(PaymentHistoryService::class.java)))

    /**
     * Payments combine a Retrofit service from the client with the account API from the network
     * module.
     */
    override fun getPaymentsUseCase(): PaymentFlows =
        PaymentFlows(
            PaymentsRepositoryImpl(networkComponent.client().create(OneTimePaymentService::class.java)),
            PaymentOptionsRepositoryImpl(getNetworkModule().provideAccountApi())
        )

    override fun getAutomaticPaymentUseCase(): AutomaticPaymentFlow =
        AutomaticPaymentFlow(AutomaticPaymentRepositoryImpl(networkComponent.client().create(AutomaticPaymentService::class.java)))
}
