/*
 * Provides the bag screen's view models through androidx ViewModelProvider.Factory instances. Most
 * dependencies are looked up from UseCaseRegistry, BagMapperHolder, ServiceLocator and
 * ServiceLocator2 when an initializer runs. Four helpers (encryption and three analytics trackers)
 * are cached in nullable backing fields through resettableLazy. They are created on first read,
 * shared by every view model built while they are cached, and dropped by clear() so the next read
 * creates fresh ones. The fixed factories are built once per instance, while the shared cart and
 * bag factories are built per call from caller-supplied mappers or an existing BagViewModel.
 */
package app.bag.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.bag.analytics.MyBagAnalytics as BagEventsAnalytics
import app.bag.analytics.MyBagAnalyticsImpl
import app.presentation.base.BaseViewModel
import app.checkout.cards.CardPromoItemMapper
import app.checkout.CheckoutViewModel

import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.velmedex.presentation.home.buy.bag.promo.PromoRewardsScenario
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.ShippingBannerViewModel
import com.valvirex.velmedex.presentation.home.buy.rewards.PromoRewardsViewModel
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.velmedex.presentation.shared.BagViewModel

import app.di.BagMapperHolder
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.bag.flags.BagFlagsViewModel
import app.bag.shipping.BagContentsSource
import ordersummary.OrderSummaryViewModel
import app.dorveno.WeakBeltatoConfig
import app.savings3.WeakFeatureToggles
import checkout.mapper.BagTypeParcelableMapper
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import mapping.CheckoutParcelableMapper
import tracking.SessionAnalytics as SessionEventsAnalytics
import app.keystore.KeyStoreCipher as EncryptionHelper
import app.analytics2.AnalyticsTracker
import app.analytics2.ScreenAnalyticsTracker as ShopEventsAnalytics
import signin2.SignInViewModel

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * Delegate that reads the value from [backingProperty] and, while it is still null,
 * creates it with [create] and stores it there, so clearing the backing property resets it.
 */
private inline fun <T, V : Any> resettableLazy(
    backingProperty: KMutableProperty0<V?>,
    crossinline create: () -> V
): ReadOnlyProperty<T, V> = object : ReadOnlyProperty<T, V> {
    // Reads go through the backing property on every access. For example, the first read finds
    // null, calls create, stores the result and returns it. Later reads return the stored value
    // until something sets the backing field back to null, after which the next read creates a new
    // one.
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var value = backingProperty.get()
        if (value == null) {
            value = create()
            backingProperty.set(value)
        }
        return value
    }
}

class BagFragment : BaseViewModel() {

    /**
     * Evaluated once when the instance is constructed, not on each access.
     */
    val stateStore = ServiceLocator.getDataService()

    /**
     * Backing fields for the resettable delegates below; null means "not created yet". They are
     * private so that only clear() resets them.
     */
    private var _encryptionHelper: EncryptionHelper? = null
    private var _sessionEventsAnalytics: SessionEventsAnalytics? = null
    private var _bagEventsAnalytics: BagEventsAnalytics? = null
    private var _shopEventsAnalytics: ShopEventsAnalytics? = null

    /**
     * The tracker properties below share one engagement analytics source from ServiceLocator2, but
     * each wraps it in its own tracker type.
     */
    val encryptionHelper: EncryptionHelper by resettableLazy(this::_encryptionHelper) {
        EncryptionHelper(ServiceLocator.getAppContext2())
    }

    val sessionEventsAnalytics: SessionEventsAnalytics by resettableLazy(this::_sessionEventsAnalytics) {
        SessionAnalyticsTracker(ServiceLocator2.getEngagementAnalytics())
    }

    val bagEventsAnalytics: BagEventsAnalytics by resettableLazy(this::_bagEventsAnalytics) {
        MyBagAnalyticsImpl(ServiceLocator2.getEngagementAnalytics())
    }

    val shopEventsAnalytics: ShopEventsAnalytics by resettableLazy(this::_shopEventsAnalytics) {
        AnalyticsTracker(ServiceLocator2.getEngagementAnalytics())
    }

    /**
     * Each factory property is created once with the instance, but its initializer runs only when
     * a provider asks for that view model. The list passed here is rebuilt on each run.
     */
    val orderSummaryFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            OrderSummaryViewModel(
                UseCaseRegistry.amsKeyValueLocalContentUseCase,
                listOf(ServiceLocator2.getLeanFavoritesPreference(), ServiceLocator2.getGuestHeadersUseCase())
            )
        }
    }

    /**
     * Despite its name, this factory builds a ShippingBannerViewModel.
     */
    val bagItemsFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            ShippingBannerViewModel(
                UseCaseRegistry.amsKeyValueLocalContentUseCase,
                BagMapperHolder.shippingBannerTextMapper
            )
        }
    }

    /**
     * bagEventsAnalytics is read inside the initializer, so a view model built after clear()
     * receives a newly created tracker rather than the earlier one.
     */
    val emptyBagFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            EmptyBagViewModel(
                ServiceLocator2.getFeatureFlags(),
                UseCaseRegistry.featuredUseCase,
                UseCaseRegistry.favoritesUseCase,
                BagMapperHolder.favoritesDataMapper,
                UseCaseRegistry.accountUseCase,
                ServiceLocator2.getGetEmptyCartRecommendationsUseCase(),
                EmptyCartRecommendationsUIMapper(),
                bagEventsAnalytics,
                ServiceLocator2.sharedBrowse,
                null,
                ServiceLocator2.productRecommendationFlags
            )
        }
    }

    /**
     * Fixes the promo rewards scenario to the bag's promo codes case.
     */
    val rewardsFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            PromoRewardsViewModel(
                UseCaseRegistry.getPromotionDescriptionUseCase,
                BagMapperHolder.promoRewardsUiMapper,
                BagMapperHolder.rewardsSelectionOutcomeMapper,
                PromoRewardsScenario.PROMO_CODES_MY_BAG,
                ServiceLocator2.getFeatureFlags()
            )
        }
    }

    /**
     * Despite its name, this factory builds a CheckoutViewModel, with new parcelable mappers on
     * each run.
     */
    val promoFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            CheckoutViewModel(
                UseCaseRegistry.afterpayCopyUseCase,
                UseCaseRegistry.getCheckoutUseCase,
                UseCaseRegistry.shippingInfoUseCase,
                UseCaseRegistry.billingInfoUseCase,
                UseCaseRegistry.getConversionListUseCase,
                UseCaseRegistry.getNextCheckoutStepUseCase,
                CheckoutParcelableMapper(),
                BagTypeParcelableMapper(),
                ServiceLocator2.getNewRelic(),
                UseCaseRegistry.getCardMemberExclusiveItemsUseCase,
                UseCaseRegistry.upsUseCase
            )
        }
    }

    /**
     * Despite its name, this factory builds a SignInViewModel. It reads two of the resettable
     * helpers, encryptionHelper and sessionEventsAnalytics, when the initializer runs.
     */
    val savedItemsFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            SignInViewModel(
                ServiceLocator2.getGetSignInUrlUseCase(),
                ServiceLocator2.getGuestHeadersUseCase(),
                ServiceLocator2.unauthenticatedAuthenticator(),
                ServiceLocator2.sessionManager(),
                UseCaseRegistry.accountUseCase,
                ServiceLocator2.getPersonalization(),
                UseCaseRegistry.valueCenterFlagUseCase,
                UseCaseRegistry.signInScopeUseCase,
                encryptionHelper,
                sessionEventsAnalytics,
                ServiceLocator2.getNewRelic(),
                UseCaseRegistry.walletUseCase,
                ServiceLocator2.getEngagementAnalytics(),
                ServiceLocator2.getBeltatoSession()
            )
        }
    }

    /**
     * Builds a BagFlagsViewModel from the bag flags and the shared bag analytics tracker.
     */
    val rewardsCardFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            BagFlagsViewModel(ServiceLocator2.getBagFlags(), bagEventsAnalytics)
        }
    }

    /**
     * Custom getters re-read BagMapperHolder on every access instead of caching the mapper here.
     */
    val bagMapperUiStateSource
        get() = BagMapperHolder.myBagUiStateMapper

    val bagMapperSource
        get() = BagMapperHolder.myBagUiMapper

    /**
     * Clearing the backing fields makes each resettable delegate create a new instance on its next
     * read. The factories stay valid because they read the properties only when their initializers
     * run.
     */
    override fun clear() {
        _encryptionHelper = null
        _sessionEventsAnalytics = null
        _bagEventsAnalytics = null
        _shopEventsAnalytics = null
        super.clear()
    }

    /**
     * Looked up again on each call rather than cached.
     */
    fun getBagFlags(): BagFeatureFlagsHelper = ServiceLocator2.getBagFlags()

    /**
     * Passes the nullable callback straight to the mapper holder and returns whatever mapper it
     * builds for it.
     */
    fun createSavingsCalculator(savingsCalculatorCallback: ((String) -> Unit)?) =
        BagMapperHolder.savingsCalculatorUiMapper(savingsCalculatorCallback)

    /**
     * Each call returns a new factory. The caller's mappers are captured and used only when the
     * provider creates the bag's BagViewModel.
     */
    fun createSharedCartFactory(
        sharedCartDataMapper: BagContentsSource,
        cardPromoUiMapper: CardPromoItemMapper
    ): ViewModelProvider.Factory {
        // The registry, locator and mapper lookups, together with the new CardApplyDataHelperImpl,
        // PersonalizationPreferences and toggle wrappers, all happen when the provider runs the
        // initializer.
        return viewModelFactory {
            initializer {
                BagViewModel(
                    UseCaseRegistry.amsKeyValueLocalContentUseCase,
                    UseCaseRegistry.myBagUseCase,
                    UseCaseRegistry.signedInStatusUseCase,
                    UseCaseRegistry.savingCalculatorUseCase,
                    UseCaseRegistry.leanFavoritesPreferenceUseCase,
                    UseCaseRegistry.accountUseCase,
                    UseCaseRegistry.getShoppingCartRecommendationsUseCase,
                    UseCaseRegistry.myBagEstimatedTotalPreferenceUseCase,
                    UseCaseRegistry.modifyCartItemUseCase,
                    UseCaseRegistry.amountForPointsToDollarUseCase,
                    UseCaseRegistry.pointsConversionUseCase,
                    UseCaseRegistry.paypalBagButtonUseCase,
                    UseCaseRegistry.addToCartUseCase,
                    UseCaseRegistry.cardAcquisitionAmsUseCase,
                    UseCaseRegistry.getCardMemberExclusiveItemsUseCase,
                    UseCaseRegistry.multiTenderOffersUseCase,
                    WeakFeatureToggles(ServiceLocator2.getFeatureFlags()),
                    ServiceLocator2.getFeatureFlags(),
                    ServiceLocator2.getBagFlags(),
                    ServiceLocator.config,
                    ServiceLocator2.getNewRelic(),
                    BagMapperHolder.myBagUiMessages,
                    sharedCartDataMapper,
                    cardPromoUiMapper,
                    CardApplyDataHelperImpl(ServiceLocator2.getCheckoutFlags()),
                    bagEventsAnalytics,
                    PersonalizationPreferences(ServiceLocator.appContext),
                    ServiceLocator2.getMyBagTotal(),
                    ServiceLocator2.productRecommendationFlags,
                    ServiceLocator2.getSharedFlags(),
                    UseCaseRegistry.productReviewSnippetUseCase,
                    WeakBeltatoConfig(ServiceLocator2.getFeatureFlags()),
                    ServiceLocator2.getPersonalization(),
                    UseCaseRegistry.myBagPromoCodesUseCase,
                    BagMapperHolder.redeemingStatusMessageUiMapper
                )
            }
        }
    }

    /**
     * The given shared BagViewModel is captured and handed out when the provider asks for the bag's
     * view model, so it must already exist before this factory is built.
     */
    fun createBagFactory(bagSharedViewModel: BagViewModel): ViewModelProvider.Factory {
        // The initializer constructs nothing; it returns the captured reference, so every provider
        // that uses this factory receives that same instance.
        return viewModelFactory {
            initializer {
                bagSharedViewModel
            }
        }
    }
}
