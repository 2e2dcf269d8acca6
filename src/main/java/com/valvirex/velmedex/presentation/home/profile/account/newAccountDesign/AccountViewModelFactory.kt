/*
 * Builds a fresh AccountViewModel and its whole dependency graph by hand on every create call.
 * Room databases and Retrofit services feed repositories, those feed interactors and services, and
 * the view model takes the results. The shared VelmedexConfig supplies the network client, flags,
 * event bus, session tracker and token provider. One SessionManager instance is shared by the
 * account coordinator and the card flow factory. create never reads modelClass, so this factory
 * must only be asked for AccountViewModel.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import account.AccountTrackerImpl
import account.AccountViewModel
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import account.ui.AccountUiMapper
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.session.AccountSessionCoordinator
import app.auth.signin.SessionManager
import app.personalization.PersonalizationApiRepository
import app.personalization.PersonalizationRepository
import app.shop.MyOrdersService
import app.text.html.SpannableFactoryImpl
import app.ui.BrandConfig
import app.wallet.ui.LoyaltyTierMapper
import app.wallet3.BarclaysCardWalletMapper
import app.wallet3.EditAccountTextProvider
import app.auth.local.AccessTokenRepository
import app.savings3.WeakFeatureToggles
import auth.LocalAccessTokenAdapter
import token.LocalAccessTokenUseCase
import bonuscash.AccountRedesignRequest
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.FeedbackUrlDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import feedback.FeedbackUrlUseCase
import app.feedback.FeedbackUrlProvider
import loyalty2.LoyaltyWalletInfo
import mappers.MyOrderDetailsDataMapper
import mappers.MyOrderTrackingDataMapper
import my.orders.MyOrdersRepositoryImpl
import myorders.MyOrdersInteractor
import myorders.mapper.OrderStatusMapper
import orderdates.MyOrdersDateUtils
import personalization.PersonalizationService
import personalization.preferences.PreferencesDataStore
import session.AccountSessionHelper
import wallet.barclays.launch.DefaultBarclaysFlowModelFactory
import java.util.concurrent.TimeUnit
import app.personalization.PersonalizationService as PersonalizationApi
import app.shop.MyOrdersRepositoryImpl as MyOrdersDataSource

/**
 * Builds the account screen's AccountViewModel from the app's configuration (VelmedexConfig): the stored account,
 * the orders and personalization services, the feature flags and the analytics bus. [context] is the screen's: the
 * mappers read theme colours and strings through it.
 */
class AccountViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The databases, config and session manager are built from the application context so they
        // never hold the screen; the screen's own context goes only to the mappers and text
        // providers that read themed resources.
        val app = context.applicationContext
        // Every config-backed value below (retrofit, featureFlags, eventBus, sessionTracker,
        // localAccessTokenProvider) comes from this one instance.
        val config = VelmedexConfig.getOrCreate(app)
        // initialize runs before the manager is handed out; the same instance reaches both
        // AccountSessionHelper and DefaultBarclaysFlowModelFactory.
        val sessionManager = SessionManager().apply { initialize(app, AuthenticationEnvironment.Staging) }
        // Combines the stored account, read from VelmedexDatabase through AccountMapper, with the
        // session helper.
        val accounts = AccountSessionCoordinator(
            AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(app), AccountMapper())),
            AccountSessionHelper(sessionManager),
        )
        // Two separate MyOrderTrackingDataMapper instances are built, one nested inside the
        // details mapper and one passed to the repository directly.
        val orders = MyOrdersInteractor(
            MyOrdersRepositoryImpl(
                MyOrdersDataSource(config.retrofit.create(MyOrdersService::class.java)),
                MyOrderDetailsDataMapper(MyOrderTrackingDataMapper()),
                MyOrderTrackingDataMapper(),
            )
        )
        // Pairs the remote personalization API with local storage in PersonalizationDatabase and a
        // preferences data store; the last argument is a duration of 3,600,000 ms.
        val personalization = PersonalizationService(
            PersonalizationApiRepository(config.retrofit.create(PersonalizationApi::class.java)),
            PersonalizationRepository(PersonalizationDatabase.getDatabase(app), PreferencesDataStore.create(app), TimeUnit.HOURS.toMillis(1)),
        )
        // The config's token provider is adapted, wrapped in a repository, then in a use case; the
        // card flow factory is the only consumer.
        val tokens = LocalAccessTokenUseCase(AccessTokenRepository(LocalAccessTokenAdapter(config.localAccessTokenProvider)))
        // One factory instance is shared by BarclaysCardWalletMapper and AccountUiMapper.
        val spannables = SpannableFactoryImpl()
        // The cast is unchecked and the arguments are positional, so they must stay in the order
        // of AccountViewModel's constructor.
        @Suppress("UNCHECKED_CAST")
        return AccountViewModel(
            accounts,
            FeedbackUrlUseCase(FeedbackUrlProvider(FeedbackUrlDataSourceImpl(BrandConfig.getDefault().getBrand()))),
            orders,
            AccountTrackerImpl(config.eventBus),
            EditAccountTextProvider(context),
            ProfileFeatureFlagsHelperImpl(config.featureFlags),
            BarclaysCardWalletMapper(context, spannables),
            DefaultBarclaysFlowModelFactory(WeakFeatureToggles(config.featureFlags), sessionManager, tokens),
            BiometricsPreferences(app),
            config.sessionTracker,
            AccountUiMapper(LoyaltyWalletInfo(LoyaltyTierMapper(), context), AccountRedesignRequest(context), spannables, OrderStatusMapper(), context),
            MyOrdersDateUtils(),
            personalization,
        ) as T
    }
}
