/*
 * Assembles WalletSharedViewModel and its collaborators from the app config, database and
 * preferences, and hands every other class to the wrapped factory. Token access, feature toggles
 * and the session manager are built once per create call. The same tokens, toggles and
 * sessionManager instances go both to the view model and to DefaultBarclaysFlowModelFactory. The
 * constructor arguments are mostly positional, so their order must match WalletSharedViewModel's
 * parameters.
 */
package com.valvirex.velmedex.presentation.home.wallet

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.local.AccessTokenRepository
import app.auth.signin.SessionManager
import app.flags.StateFacade
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.savings3.WeakFeatureToggles
import app.wallet.ValueCenterPreferences
import app.wallet.ui.LoyaltyTierMapper
import app.wallet.ui.WalletAnalyticsTracker
import auth.LocalAccessTokenAdapter
import app.barclays.card.BarclaysCardRepository
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import loyalty2.LoyaltyCardInfoMapper
import loyalty2.LoyaltyWalletInfo
import token.LocalAccessTokenUseCase
import wallet.barclays.launch.DefaultBarclaysFlowModelFactory

/**
 * The activity's default factory for the Wallet tab's activity-scoped WalletSharedViewModel
 * (WalletFragment takes it from the activity); every other view model goes to [fallback].
 * [context] is the activity: the loyalty card's tier colors are theme attributes.
 */
class WalletViewModelFactory(
    private val context: Context,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Compares the exact class, so subclasses also go to fallback.
        if (modelClass != WalletSharedViewModel::class.java) return fallback.create(modelClass, extras)
        val config = VelmedexConfig.getOrCreate(context)
        // Built from the config's local token provider through an adapter and a repository. It is
        // reused below by the flow model factory.
        val tokens = LocalAccessTokenUseCase(AccessTokenRepository(LocalAccessTokenAdapter(config.localAccessTokenProvider)))
        val toggles = WeakFeatureToggles(config.featureFlags)
        // Initialized with the application context and AuthenticationEnvironment.Staging before it
        // is passed to both consumers.
        val sessionManager = SessionManager().apply { initialize(context.applicationContext, AuthenticationEnvironment.Staging) }
        // The unchecked cast holds because only WalletSharedViewModel reaches this line. The
        // preferences and card repository take the application context. The database and the
        // loyalty mapper take context itself.
        @Suppress("UNCHECKED_CAST")
        return WalletSharedViewModel(
            config.reviewDataSource,
            StateFacade(ValueCenterPreferences(context.applicationContext)),
            tokens,
            config.restClient,
            AmsKeyValueInteractor(
                AmsLocalContentRepository(LocalContentDataSource(VelmedexDatabase.getDatabase(context), LocalContentMapper()))
            ),
            LoyaltyCardInfoMapper(LoyaltyWalletInfo(LoyaltyTierMapper(), context), context),
            config.featureFlags,
            toggles,
            BarclaysCardRepository().apply { setContext(context.applicationContext) },
            config.environment,
            sessionManager,
            config.eventBus,
            WalletAnalyticsTracker(config.eventBus),
            ProfileFeatureFlagsHelperImpl(config.featureFlags),
            DefaultBarclaysFlowModelFactory(toggles, sessionManager, tokens),
        ) as T
    }
}
