/*
 * Hands out Retrofit-generated API implementations and two Context-backed storage objects. Every
 * API provider calls create on one shared Retrofit instance, which setNetworkClient installs.
 * Nothing is cached, so each call goes back to Retrofit for a new implementation. The two storage
 * providers build a new object from the given Context on each call and never touch the Retrofit
 * instance.
 */
package app.network.module

import android.content.Context
import app.barclays.storage.PreferencesStore
import localstore.LocalClientSessionPreferences
import transaction.TransactionApi
import offers.OffersApi
import login.LoginApi
import statement.StatementApi
import securestorage.SecureStorage
import app.storage.ClientSessionPreferences
import payment.options.PaymentOptionsService
import rewards.RewardsApi
import app.payment.options.PaymentOptionsApi
import card.provisioning.CardProvisioningService
import card.summary.data.CardSummaryService
import app.card.transactions.TransactionsService
import auth.signout.RevokeTokenService
import retrofit2.Retrofit

class NetworkModule {

    /**
     * This has no default value, so setNetworkClient must run before any provider that calls
     * create; otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var networkClient: Retrofit

    fun provideLoginApi(): LoginApi = networkClient.create(LoginApi::class.java)

    fun provideCardApi(): CardProvisioningService =
        networkClient.create(CardProvisioningService::class.java)

    /**
     * This needs no network client, so it works before setNetworkClient, and it returns a new
     * LocalClientSessionPreferences on every call.
     */
    fun provideLocalStore(context: Context): ClientSessionPreferences =
        LocalClientSessionPreferences(context)

    fun provideTransactionApi(): TransactionApi = networkClient.create(TransactionApi::class.java)

    fun provideStatementApi(): StatementApi = networkClient.create(StatementApi::class.java)

    fun provideRewardsApi(): RewardsApi = networkClient.create(RewardsApi::class.java)

    fun provideAccountApi(): PaymentOptionsService =
        networkClient.create(PaymentOptionsService::class.java)

    fun provideProfileApi(): CardSummaryService =
        networkClient.create(CardSummaryService::class.java)

    fun provideOffersApi(): OffersApi = networkClient.create(OffersApi::class.java)

    fun provideNotificationApi(): RevokeTokenService =
        networkClient.create(RevokeTokenService::class.java)

    fun provideSecureStorage(context: Context): SecureStorage = PreferencesStore(context)

    fun provideSupportApi(): PaymentOptionsApi = networkClient.create(PaymentOptionsApi::class.java)

    fun provideConfigApi(): TransactionsService = networkClient.create(TransactionsService::class.java)

    /**
     * A later replacement affects only implementations created after it; those already handed out
     * keep the instance they were built from.
     */
    fun setNetworkClient(networkClient: Retrofit) {
        this.networkClient = networkClient
    }
}
