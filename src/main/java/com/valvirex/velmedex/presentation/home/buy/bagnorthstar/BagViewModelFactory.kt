/*
 * Builds view models by switching on the requested class. EmptyBagViewModel is built first from
 * registry and locator objects. BagViewModel and CheckoutViewModel share a set-up of config,
 * flags, brand, the key-value interactor and the card-member items use case; CheckoutViewModel
 * returns early, before the bag-only mappers exist. Any other class is passed unchanged to the
 * fallback factory. Each call constructs a new object graph, apart from what it takes from
 * VelmedexConfig, RepositoryProvider, ServiceLocator, ServiceLocator2 and UseCaseRegistry.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import account.data.AccountRepositoryImpl
import app.auth.status.CheckoutShippingRepository
import app.checkout.CheckoutViewModel
import app.checkout.mapper.BillingAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.view.CheckoutGroupHelper
import app.checkout2.AcceleratedCheckoutNavigator
import billing.BillingInfoUseCase
import cart.CartStore
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.mapper.BagTypeParcelableMapper
import checkout.usecase.GetCheckoutUseCase
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutRepositoryImpl
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.cart.GetConversionListUseCase
import data.checkout.mapper.CartMapper
import mapper.CheckoutCardBodyMapper
import mapping.CheckoutParcelableMapper
import payment.BillingApi
import payment.BillingRemoteSource
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import account.data2.AccountMapper
import afterpay.AfterpayCopyUseCase
import afterpay.ValidateGiftCardUseCase
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.session.AccountSessionCoordinator
import app.ams.BagCardMessageProvider
import app.auth.signin.SessionManager
import app.bag.analytics.MyBagAnalyticsImpl
import app.bag.card.BagItemCardMapper
import app.bag.card.EstDeliveryTextMapper
import app.bag.card.SavingsTooltipBuilder
import app.bag.product.ProductTypeMapperHelper
import app.bag.shipping.BagContentsInteractor
import app.bag.view.ProductNotificationBuilder
import app.bag2.BagFeatureFlagsAdapter
import app.buy.CartAdjustmentUseCase
import app.buy.CartBrandChecker
import app.buy.CartPickupStoresUseCase
import app.buy.PaypalBagButtonUseCase
import app.buy.ProductIdsRecommendationsUseCase
import app.buy.ShippingHeaderUseCase
import app.cardpromo.SavingsCalculatorRepositoryImpl
import app.cart.estimate.EstimatedTotalRepository
import app.cart2.CardMemberItemsUseCase
import app.checkout.cards.CardPromoItemMapper
import app.checkout.cards.RewardsMyBagMapper
import app.config2.PdpConfigImpl
import app.config2.ProductRecommendationFlagsImpl
import app.dorveno.WeakBeltatoConfig
import app.bag2.BagPreferences
import app.bag2.CheckoutFeatureFlags
import app.text.html.SpannableFactoryImpl
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter
import com.valvirex.velmedex.domain.home.buy.cart.mapper.OutOfStockItemMapper
import stores.StoreRepositoryImpl
import app.store2.StoreMapper
import storedata.StoreEntityMapper
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreService
import bagmessages.MyBagUiMessages
import java.util.Locale
import app.experiments.WeakFeatureFlags
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.mybag3.MyBagUiModelBuilder
import app.offers.MultiTenderOffersRepositoryImpl
import app.personalization.PersonalizationApiRepository
import app.personalization.PersonalizationRepository
import app.promos.view.PromoRewardsMapper
import app.rewards.RewardsRepository
import app.rewards2.RewardsService
import app.savings3.WeakFeatureToggles
import app.text.html.HtmlFormatterImpl
import app.ui.BrandConfig
import bagmessage.RedeemingStatusMessageUiMapper
import checkout.AddToCartUseCase
import checkout.AfterpayConfigProvider
import checkout.CardPromoCalculator
import checkout.CartService
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.buy.cart.MyBagEstimatedTotalPreferenceUseCase
import com.valvirex.velmedex.domain.home.buy.cart.mapper.CartItemMapper
import com.valvirex.velmedex.framework.preferences.impl.LeanFavoritesPreferences
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationCardmemberExclusiveUiMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.velmedex.presentation.shared.BagViewModel
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import decoration.NotificationsDecorationUiMapper
import leanfavorites.LeanFavoritesPreferenceUseCase
import offers.MultiTenderOffersUseCaseImpl
import payment.AmountForPointsConversionUseCase
import pdp.usecases.ReviewSnippetUseCase
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.productlist.PriceRangeMapper
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper
import com.valvirex.velmedex.presentation.home.buy.bag.viewmodel.EmptyBagViewModel
import favorites.FavoritesUiMapper
import personalization.PersonalizationService
import personalization.preferences.PreferencesDataStore
import session.AccountSessionHelper
import text.spannable.SpannableBuilder
import java.util.concurrent.TimeUnit
import app.personalization.PersonalizationService as PersonalizationApi

/**
 * The activity's default factory for the bag's activity-scoped BagViewModel, CheckoutViewModel and EmptyBagViewModel (MyBagNorthStarFragment
 * takes it from the activity, as its factory and store providers say); every other view model goes
 * to [fallback]. The bag's services run on the app's Retrofit set-up; [context] is the activity,
 * whose theme the bag rows' texts and colors use.
 */
class BagViewModelFactory(
    private val context: Context,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    /**
     * This is the CreationExtras overload, which ViewModelProvider calls; the extras are used only
     * when forwarding to the fallback.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Checked first because it needs none of the shared bag set-up; the match is by exact
        // class, so subclasses go to the fallback.
        if (modelClass == EmptyBagViewModel::class.java) {
            // The cast is valid because modelClass is exactly EmptyBagViewModel here.
            @Suppress("UNCHECKED_CAST")
            return emptyBagViewModel() as T
        }
        // Only these two exact classes are built below; every other request, extras included, goes
        // to the fallback.
        if (modelClass != BagViewModel::class.java && modelClass != CheckoutViewModel::class.java) {
            return fallback.create(modelClass, extras)
        }
        // The locator is given the application context rather than the activity.
        val appContext = context.applicationContext
        ServiceLocator.setAppContext(appContext)
        // getOrCreate reuses the config if one exists; its Retrofit, flags, REST client, session
        // tracker and event bus feed the graph below.
        val config = VelmedexConfig.getOrCreate(context)
        val retrofit = config.retrofit
        val flags = config.featureFlags
        // The brand code from here keys the cart item, out-of-stock, brand checker and
        // recommendation flag objects.
        val brand = BrandConfig.getDefault().getBrand()
        val cartRepository = RepositoryProvider.cartRepository
        // One interactor instance is shared by the shipping header, the card message provider,
        // BagContentsInteractor and BagViewModel.
        val ams = AmsKeyValueInteractor(
            AmsLocalContentRepository(LocalContentDataSource(VelmedexDatabase.getDatabase(context), LocalContentMapper()))
        )
        // Two adapters over the same flags object, each exposing the flags its consumers read.
        val bagFlags = BagFeatureFlagsAdapter(flags)
        val sharedFlags = WeakFeatureFlags(flags)
        // One instance, shared by CheckoutViewModel, BagContentsInteractor and BagViewModel.
        val cardMemberItems = CardMemberItemsUseCase(PdpConfigImpl(flags), bagFlags, BrandConfig.getDefault().getBrandKeys())
        // One SpannableBuilder is shared by the card promo, promo rewards and shipping banner
        // mappers.
        val spannables = SpannableBuilder()
        // Returns before the bag mappers are built, since the checkout view model uses none of
        // them.
        if (modelClass == CheckoutViewModel::class.java) {
            // The cast is valid because modelClass is exactly CheckoutViewModel here.
            @Suppress("UNCHECKED_CAST")
            return checkoutViewModel(config, cardMemberItems) as T
        }
        // The last argument is passed as null.
        val cardPromoMapper = CardPromoItemMapper(context, brand.brandCode, HtmlFormatterImpl(), spannables, null)
        val spannableFactory = SpannableFactoryImpl()
        val promoRewardsMapper = PromoRewardsMapper(context, brand, spannableFactory, bagFlags.isChooseYourOwnSaleDayEnabled(), spannables)
        val cartItemMapper = CartItemMapper(brand.brandCode)
        // Built with the activity context, whose theme the rows use; the decoration mapper gets
        // half the pixel size of dimen_all_16, so a 32 px dimension yields 16.
        val builder = MyBagUiModelBuilder(
            context,
            ShippingBannerTextMapper(context, spannables),
            ProductTypeMapperHelper(cartItemMapper, OutOfStockItemMapper(brand.brandCode)),
            BagItemCardMapper(
                context,
                ProductNotificationUiMapperStrategy(ProductNotificationUIMapper(context)),
                ProductNotificationBuilder(context, ProductNotificationCardmemberExclusiveUiMapper(context)),
                ProductCardMenuOptionsUIMapper(),
                SavingsTooltipBuilder(context),
                NotificationsDecorationUiMapper(context.resources.getDimensionPixelSize(R.dimen.dimen_all_16) / 2),
                brand,
                bagFlags.isDralatixMenuOptionEnabled()
            ),
            promoRewardsMapper,
            RewardsMyBagMapper(context, spannableFactory),
            cartItemMapper,
            EstDeliveryTextMapper(context, R.string.text_my_bag_est_delivery_date, OrderSummaryGetItByDateFormatter(Locale.getDefault())),
            bagFlags.isOOSFindSimilarBagEnabled(),
            sharedFlags,
            bagFlags.isBagPriceCornEnabled(),
            null
        )
        // The config's REST client serves as the logged-status dependency of both
        // BagContentsInteractor and BagViewModel.
        val loggedStatus = config.restClient
        // Receives the same builder, interactor and card-member items as the view model; its two
        // trailing callbacks do nothing.
        val contents = BagContentsInteractor(
            AfterpayCopyUseCase(AfterpayConfigProvider(flags), ValidateGiftCardUseCase()),
            loggedStatus,
            ShippingHeaderUseCase(ams),
            CartBrandChecker(brand.brandCode),
            ams,
            cardMemberItems,
            builder,
            {},
            {}
        )
        // The session manager is initialized with the application context and
        // AuthenticationEnvironment.Staging when the coordinator is built.
        val accounts = AccountSessionCoordinator(
            AccountRepositoryImpl(account.data2.AccountRepository(VelmedexDatabase.getDatabase(appContext), AccountMapper())),
            AccountSessionHelper(SessionManager().apply { initialize(appContext, AuthenticationEnvironment.Staging) }),
        )
        // Only BagViewModel reaches here, since the checks above return for every other class, so
        // the cast holds; the personalization repository is given one hour in milliseconds,
        // 3,600,000.
        @Suppress("UNCHECKED_CAST")
        return BagViewModel(
            ams,
            CartPickupStoresUseCase(
                cartRepository,
                StoreRepositoryImpl(
                    StoreRemoteDataSourceImpl(retrofit.create(StoreService::class.java)),
                    StoreLocalDataSourceImpl(VelmedexDatabase.getDatabase(context), StoreEntityMapper()),
                    StoreMapper()
                ),
                flags
            ),
            loggedStatus,
            CardPromoCalculator(SavingsCalculatorRepositoryImpl(remote.SavingsCalculatorRemoteDataSource(retrofit.create(remote.SavingsCalculatorApi::class.java)))),
            LeanFavoritesPreferenceUseCase(LeanFavoritesPreferences(appContext)),
            accounts,
            ProductIdsRecommendationsUseCase(RepositoryProvider.productRecommendationsRepository),
            MyBagEstimatedTotalPreferenceUseCase(EstimatedTotalRepository(BagPreferences(appContext))),
            CartService(cartRepository, flags),
            AmountForPointsConversionUseCase(),
            RewardsService(RewardsRepository(points.PointsConversionRemoteDataSource(retrofit.create(points.PointsConversionApi::class.java)))),
            PaypalBagButtonUseCase(),
            AddToCartUseCase(cartRepository, flags),
            BagCardMessageProvider(ams),
            cardMemberItems,
            MultiTenderOffersUseCaseImpl(MultiTenderOffersRepositoryImpl(offers.MultiTenderOffersRemoteDataSource(retrofit.create(offers.MultiTenderOffersApi::class.java)))),
            WeakFeatureToggles(flags),
            flags,
            bagFlags,
            config,
            config.sessionTracker,
            MyBagUiMessages(context),
            contents,
            cardPromoMapper,
            CardApplyDataHelperImpl(CheckoutFeatureFlags(flags)),
            MyBagAnalyticsImpl(config.eventBus),
            PersonalizationPreferences(appContext),
            ServiceLocator2.getMyBagTotal(),
            ProductRecommendationFlagsImpl(flags, brand.brandCode),
            sharedFlags,
            ReviewSnippetUseCase(RepositoryProvider.productReviewsRepository),
            WeakBeltatoConfig(flags),
            PersonalizationService(
                PersonalizationApiRepository(retrofit.create(PersonalizationApi::class.java)),
                PersonalizationRepository(PersonalizationDatabase.getDatabase(appContext), PreferencesDataStore.create(appContext), TimeUnit.HOURS.toMillis(1)),
            ),
            CartAdjustmentUseCase(cartRepository, flags),
            RedeemingStatusMessageUiMapper(context),
        ) as T
    }

    /** The empty bag's view model: top categories from the featured feed, favourites and recommendations. */
    private fun emptyBagViewModel(): EmptyBagViewModel {
        // Set here as well, because this path returns before the shared set-up in create.
        ServiceLocator.setAppContext(context.applicationContext)
        val config = VelmedexConfig.getOrCreate(context)
        // The locator's data service supplies both the price range mapper's dependency and the
        // brand code for the recommendation flags.
        val brand = ServiceLocator.dataService
        // The tenth argument is passed as null.
        return EmptyBagViewModel(
            config.featureFlags,
            UseCaseRegistry.featuredUseCase,
            UseCaseRegistry.favoritesUseCase,
            FavoritesUiMapper(PriceRangeMapper(brand), context),
            UseCaseRegistry.accountUseCase,
            UseCaseRegistry.getEmptyCartRecommendationsUseCase,
            EmptyCartRecommendationsUIMapper(),
            MyBagAnalyticsImpl(config.eventBus),
            ServiceLocator2.sharedBrowse,
            null,
            ProductRecommendationFlagsImpl(config.featureFlags, brand.brandCode)
        )
    }

    /** The checkout button's view model: it loads the checkout and picks the step the stepper opens on. */
    private fun checkoutViewModel(config: VelmedexConfig, cardMemberItems: CardMemberItemsUseCase): CheckoutViewModel {
        // Uses the config passed in from create, so its Retrofit and flags are those of the same
        // call.
        val retrofit = config.retrofit
        val flags = config.featureFlags
        // A single CartStore backs the checkout, shipping and billing repositories, so all three
        // work on the same store instance.
        val cartStore = CartStore(CartMapper())
        // This gets its own RewardsService and AfterpayCopyUseCase, separate from the instances
        // the bag graph builds.
        return CheckoutViewModel(
            AfterpayCopyUseCase(AfterpayConfigProvider(flags), ValidateGiftCardUseCase()),
            GetCheckoutUseCase(CheckoutRepositoryImpl(CheckoutRemoteSource(retrofit.create(CheckoutApi::class.java)), cartStore), flags),
            ShippingInfoInteractor(
                CheckoutShippingRepository(ShippingInfoRemoteDataSource(retrofit.create(ShippingInfoApi::class.java)), BillingAddressMapper(), cartStore),
                flags
            ),
            BillingInfoUseCase(
                BillingInfoRepositoryImpl(BillingRemoteSource(retrofit.create(BillingApi::class.java)), BillingAddressMapper(), CheckoutCardBodyMapper(), cartStore),
                flags
            ),
            GetConversionListUseCase(
                config.reviewDataSource,
                AmountForPointsConversionUseCase(),
                RewardsService(RewardsRepository(points.PointsConversionRemoteDataSource(retrofit.create(points.PointsConversionApi::class.java))))
            ),
            AcceleratedCheckoutNavigator(),
            CheckoutParcelableMapper(),
            BagTypeParcelableMapper(),
            config.sessionTracker,
            cardMemberItems,
            CheckoutGroupHelper(WeakFeatureFlags(flags)),
        )
    }
}
