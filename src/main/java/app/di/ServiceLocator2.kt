package app.di

import android.content.Context
import app.analytics.storage.AnalyticsStorage
import app.analytics4.NewRelicTracker
import app.authentication.sdk.AuthenticationClient
import app.authentication.sdk.ClientIdentity
import app.authentication.sdk.SessionManager
import app.bag2.CheckoutFeatureFlags
import app.bag2.CheckoutFlags
import app.beltato.BeltatoApi
import app.core.Brand
import bag.BagInteractionListener
import bag.state.BagInteractionStore
import app.experiments.FeatureFlags
import app.config2.ProductRecommendationFlags
import app.config2.ProductRecommendationFlagsImpl
import app.personalization.PersonalizationApiRepository
import app.personalization.PersonalizationRepository
import com.google.gson.Gson
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import optimizely.OptimizelyClient
import personalization.PersonalizationService
import personalization.preferences.PreferencesDataStore
import wallet.service.WalletManager
import java.util.concurrent.TimeUnit
import app.auth.signin.SessionManager as AppSessionManager
import app.personalization.PersonalizationService as PersonalizationApi

/**
 * The services level of the locators, over the use cases: the app-wide clients (flags, monitoring,
 * analytics, session, personalization) the view-model holders hand to their view models.
 */
abstract class ServiceLocator2 : UseCaseRegistry() {
    companion object {
        private val appContext: Context get() = ServiceLocator.appContext

        /** How long the stored personalization stays fresh before it is fetched again. */
        private val PERSONALIZATION_EXPIRY = TimeUnit.HOURS.toMillis(1)

        val gson: Gson by lazy { Gson() }

        fun getFeatureFlags(): OptimizelyClient = ServiceLocator.config.featureFlags

        fun getNewRelic(): NewRelicTracker = ServiceLocator.config.sessionTracker

        fun getEngagementTracker(): AnalyticsStorage = ServiceLocator.config.eventBus

        fun getEngagementAnalytics(): AnalyticsStorage = getEngagementTracker()

        fun getProfileFlags(): ProfileFeatureFlagsHelper = ProfileFeatureFlagsHelperImpl(getFeatureFlags())

        fun getSharedFlags(): FeatureFlags = ConfigProvider.sharedFlags

        fun getBagFlags(): BagFeatureFlagsHelper = ConfigProvider.bagFlags

        fun getCheckoutFlags(): CheckoutFlags = CheckoutFeatureFlags(getFeatureFlags())

        fun getWallet(): WalletManager = ServiceLocator.config.reviewDataSource

        /** The Beltato client, or null while Beltato is off. */
        fun getBeltatoSession(): BeltatoApi? = ServiceLocator.config.beltatoManager
        fun getCardValidator(): payment.card.CardValidator = com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl()

        fun getDataService(): Brand = ServiceLocator.dataService

        fun getBrandManagerInstance() = ServiceLocator.brandManagerInstance

        /** The stored sign-in token client. */
        val locationPref: ClientIdentity get() = ServiceLocator.config.localAccessTokenProvider

        fun clientIdentity(): ClientIdentity = locationPref

        /** The identity client (SignInController), one per process, as the session screens build it. */
        fun authenticationClient(): AuthenticationClient = SessionDependencies.authenticationClient(appContext)

        private val unauthenticatedConfig
            get() = com.valvirex.wallet.authentication.domain.utils.UnauthenticatedConfig(
                // An https address: the authorize answer's Location is read with java.net.URL
                // (AuthorizationCodeParser), which takes no custom scheme. Never opened.
                redirectUri = com.valvirex.velmedex.config.VelmedexConfig.getInstance(appContext).apiBaseUrl + "signin",
                clientVersion = com.valvirex.velmedex.config.VelmedexConfig.APP_VERSION,
            )

        private val unauthenticatedAuthenticatorLazy = lazy<app.authentication.sdk.UnauthenticatedAuthenticator> {
            app.authentication.sdk.UnauthenticatedAuthenticatorImpl().apply {
                initialize(
                    appContext,
                    unauthenticatedConfig,
                    AuthenticationEnvironment.Staging,
                    // The bag merges after a recognized sign-in by the same rule as a password sign-in.
                    cart.checkout.BagCheckoutEligibility(getBagFlags(), getMyBagTotal()),
                )
            }
        }

        /** The guest/recognized token client (UnauthenticatedAuthenticatorImpl), one per process. */
        fun unauthenticatedAuthenticator(): app.authentication.sdk.UnauthenticatedAuthenticator =
            unauthenticatedAuthenticatorLazy.value

        private val sessionRefresherLazy = lazy<app.authentication.sdk.SessionRefresher> {
            // The identity client registers the service groups the refresher's token calls are built on.
            authenticationClient()
            app.auth.signin.SessionTokenProvider().apply {
                configure(appContext, SessionDependencies.authConfig(), unauthenticatedConfig, AuthenticationEnvironment.Staging)
            }
        }

        /** The token refresher (SessionTokenProvider), one per process, over the same token store as the sign-in. */
        fun sessionRefresher(): app.authentication.sdk.SessionRefresher = sessionRefresherLazy.value

        /** The holders' name for the identity client. */
        fun getBeltatoBrowse(): AuthenticationClient = authenticationClient()

        /** Which product-recommendation service the brand's migration flag picks. */
        val productRecommendationFlags: ProductRecommendationFlags
            get() = ProductRecommendationFlagsImpl(getFeatureFlags(), getDataService().brandCode)

        private val sessionManagerLazy = lazy<SessionManager> {
            AppSessionManager().apply { initialize(appContext, AuthenticationEnvironment.Staging) }
        }

        /** The shopper session (session and shopper ids), opened once per process. */
        @get:JvmName("sharedBrowseValue")
        val sharedBrowse: SessionManager get() = sessionManagerLazy.value

        fun getSharedBrowse(): SessionManager = sharedBrowse

        fun sessionManager(): SessionManager = sharedBrowse

        private val personalizationLazy = lazy {
            PersonalizationService(
                PersonalizationApiRepository(ServiceLocator.config.retrofit.create(PersonalizationApi::class.java)),
                PersonalizationRepository(
                    PersonalizationDatabase.getDatabase(appContext),
                    PreferencesDataStore.create(appContext),
                    PERSONALIZATION_EXPIRY
                )
            )
        }

        /** The customer's personalization, one instance for the process. */
        fun getLogger(): PersonalizationService = personalizationLazy.value

        fun getPersonalization(): PersonalizationService = getLogger()

        private val bagInteraction: BagInteractionListener by lazy { BagInteractionStore() }

        /** What the shopper last did with the bag (has items, tapped checkout), for the post-login bag merge. */
        fun getMyBagTotal(): BagInteractionListener = bagInteraction

        fun appendUsRegion(brandCode: String): String = brandCode + "US"

        // The use cases the holders read through this level, in the getter form they call.
        fun getGuestHeadersUseCase() = UseCaseRegistry.guestHeadersUseCase
        fun getGetSignInUrlUseCase() = UseCaseRegistry.getSignInUrlUseCase
        fun getGetShoppingCartRecommendationsUseCase() = UseCaseRegistry.getShoppingCartRecommendationsUseCase
        fun getGetEmptyCartRecommendationsUseCase() = UseCaseRegistry.getEmptyCartRecommendationsUseCase
        fun getLeanFavoritesPreference() = UseCaseRegistry.leanFavoritesPreferenceUseCase
        fun getLeanFavoritesPreferenceUseCase() = UseCaseRegistry.leanFavoritesPreferenceUseCase
        fun getHomeRecommendationUseCase() = UseCaseRegistry.homeRecommendationUseCase
        fun getFeaturedContentUseCase() = UseCaseRegistry.featuredUseCase
        fun getStoreUseCase() = UseCaseRegistry.storeUseCase
        fun getLocationPreferenceUseCase() = UseCaseRegistry.locationPreferenceUseCase
        fun getModelSizeUseCase() = UseCaseRegistry.modelSizeUseCase
        fun getModelSizePreferenceUseCase() = UseCaseRegistry.modelSizePreferenceUseCase
        fun getProductReviewsUseCase() = UseCaseRegistry.productReviewsUseCase
        fun getNextProductReviewsUseCase() = UseCaseRegistry.nextProductReviewsUseCase
        fun getProductReviewSnippetUseCase() = UseCaseRegistry.productReviewSnippetUseCase
        fun getCustomerServiceContactUseCase() = UseCaseRegistry.customerServiceContactUseCase
        fun getCmsKeyValueLocalContentUseCase() = UseCaseRegistry.amsKeyValueLocalContentUseCase
        fun getAfterpayPDPUseCase() = UseCaseRegistry.afterpayPDPUseCase
        fun getAmsDateFilterUseCase() = UseCaseRegistry.amsDateFilterUseCase
        fun getSignedInStatusUseCase() = UseCaseRegistry.signedInStatusUseCase
        fun getWalletUseCase() = UseCaseRegistry.walletUseCase
    }
}
