/*
 * Holds a ViewModel factory that constructs FeaturedViewModel, wiring its dependencies from
 * ServiceLocator, ServiceLocator2 and DataSourceLocator. The factory is built when the holder is
 * constructed, but the initializer lambda runs only when a FeaturedViewModel is requested.
 * Everything created inline there is therefore new for each view model, while colorsConfig and
 * featuredSource in the companion are shared by all of them. The BloomReachService and
 * ProductsService network interfaces are both created from the same baseRetrofit.
 */
package app.presentation.base

import app.account.session.AccountSessionCoordinator
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.localcontent.repository.AmsLocalContentRepository
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachDataSourceImpl
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachProductListMapper
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachRepositoryImpl
import com.valvirex.velmedex.framework.home.browse.search.bloomreach.BloomReachService
import com.valvirex.velmedex.framework.home.browse.search.colors.ColorsLocalSourceImpl
import com.valvirex.velmedex.framework.preferences.impl.AudiencePreferenceStore
import com.valvirex.velmedex.framework.preferences.impl.AudiencePreferences
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.DivisionsPreferences
import com.valvirex.velmedex.framework.preferences.impl.MarketingFlagOverridePreferences
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import com.valvirex.velmedex.presentation.home.browse.shop.featured.FeaturedViewModel
import com.valvirex.velmedex.presentation.home.browse.shop.featured.NodeArray
import com.valvirex.velmedex.presentation.home.browse.shop.featured.ScrollStatePreferences
import app.wallet3.BarclaysCardWalletMapper as CreditCardWalletMapper
import datefilter.AmsDateFilterRepository
import datefilter.AmsDateFilterUseCase
import app.config2.HomeScreenConfigImpl
import app.config2.ProductRecommendationFlagsImpl
import app.config2.SearchFeatureFlags
import app.brand.BrandHomepageResolver
import app.keyvalue.AmsKeyValueInteractor as CmsKeyValueInteractor
import app.localcontent.mapper.LocalContentMapper
import localdata.DivisionsDataSource
import app.localcontent.datasource.LocalContentDataSource
import loyalty2.LoyaltyCardInfoMapper
import loyalty2.LoyaltyWalletInfo
import app.wallet.ui.LoyaltyTierMapper
import app.productlist.PriceRangeMapper
import app.productlist.ProductListApiRepository
import app.productlist.ProductListMapper
import app.productlist.ProductListRepositoryImpl
import app.productlist.ProductListResponseMapper
import app.productlist.ProductSearchRepository
import app.productlist.ProductsService
import app.di.DataSourceLocator
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.di.ServiceLocator2
import session.AccountSessionHelper
import app.text.html.SpannableFactoryImpl
import wallet2.WalletItemBuilder

/**
 * Extending BaseViewModel lets the initializer read brazeInstance through this holder's delegate,
 * so every FeaturedViewModel built here receives the Braze reference cached in this holder.
 */
class BrowseSearchViewModel : BaseViewModel() {
    /**
     * ServiceLocator.dataService and appContext must already be available when this class is first
     * loaded, because the companion reads them during class initialization.
     */
    companion object {
        /**
         * Companion values are built once, when the class is first loaded, and shared by every
         * instance. reset never clears them, because only the two base fields are nulled.
         * colorsConfig goes to both ProductListMapper and NodeArray.
         */
        private val colorsConfig: PriceRangeMapper = PriceRangeMapper(ServiceLocator.dataService)
        /**
         * Passed to FeaturedViewModel as featuredSource, so every FeaturedViewModel built by any
         * holder receives this one instance.
         */
        private val featuredSource = ScrollStatePreferences(ServiceLocator.appContext)
    }
    /**
     * build() turns the registered initializers into a ViewModelProvider.Factory, created once per
     * holder instance at construction.
     */
    private val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
        // The initializer is keyed by FeaturedViewModel's class; asking this factory for any other
        // class makes the AndroidX factory throw IllegalArgumentException.
        addInitializer(FeaturedViewModel::class) {
            // Arguments are positional and must follow FeaturedViewModel's constructor order;
            // getFeatureFlags is passed several times and AmsDateFilterUseCase twice, so swapping
            // same-typed arguments would still compile. The first AmsDateFilterUseCase gets a
            // repository whose flag is true for any environment name other than "Stage", and the
            // second gets null instead. ProductRecommendationFlagsImpl receives the raw
            // dataService.brandCode, not the base brandCode that goes through appendUsRegion.
            // PreviewInventoryAwarePreferences is built separately for the BloomReach source and
            // for the product list API.
            FeaturedViewModel(
                ServiceLocator2.getHomeRecommendationUseCase(),
                ProductSearchRepository(
                    BloomReachRepositoryImpl(
                        BloomReachDataSourceImpl(
                            ServiceLocator.Companion.config.baseRetrofit.create(BloomReachService::class.java),
                            PreviewInventoryAwarePreferences(ServiceLocator.appContext)
                        ),
                        ColorsLocalSourceImpl(ServiceLocator.appContext),
                        BloomReachProductListMapper()
                    ),
                    ProductListRepositoryImpl(
                        ProductListApiRepository(
                            ServiceLocator.Companion.config.baseRetrofit.create(ProductsService::class.java),
                            ServiceLocator.uuidProviderInstance,
                            PreviewInventoryAwarePreferences(ServiceLocator.appContext)
                        ),
                        ProductListResponseMapper()
                    ),
                    ProductListMapper(ServiceLocator.Companion.config.isMultiMatchEnabled(), colorsConfig),
                    SearchFeatureFlags(ServiceLocator2.getFeatureFlags())
                ),
                AccountSessionCoordinator(
                    RepositoryProvider.accountRepository,
                    AccountSessionHelper(ServiceLocator2.getSharedBrowse())
                ),
                ServiceLocator.Companion.config.restClient,
                ServiceLocator2.getFeaturedContentUseCase(),
                WalletItemBuilder(
                    ServiceLocator.appContext,
                    barclaysCardUiMapper = CreditCardWalletMapper(ServiceLocator.appContext, SpannableFactoryImpl())
                ),
                LoyaltyTierMapper(),
                CmsKeyValueInteractor(AmsLocalContentRepository(LocalContentDataSource(DataSourceLocator.dataBase, LocalContentMapper()))),
                NodeArray(
                    ServiceLocator.appContext,
                    colorsConfig,
                    LoyaltyCardInfoMapper(LoyaltyWalletInfo(LoyaltyTierMapper(), ServiceLocator.appContext), ServiceLocator.appContext),
                    ServiceLocator2.getFeatureFlags(),
                    ServiceLocator.dataService
                ),
                ServiceLocator.Companion.config.reviewDataSource,
                AmsDateFilterUseCase(DatePreferences(ServiceLocator.appContext), AmsDateFilterRepository(ServiceLocator.dataService, ServiceLocator.config.environment.environment != "Stage")),
                ServiceLocator2.getLeanFavoritesPreferenceUseCase(),
                ServiceLocator2.getStoreUseCase(),
                ServiceLocator2.getLocationPreferenceUseCase(),
                ServiceLocator2.getModelSizeUseCase(),
                ServiceLocator2.getModelSizePreferenceUseCase(),
                featuredSource,
                brazeInstance,
                BrandHomepageResolver(ServiceLocator.dataService).homepageName(),
                ServiceLocator2.getEngagementTracker(),
                AudiencePreferences(ServiceLocator.appContext),
                ServiceLocator2.getFeatureFlags(),
                AmsDateFilterUseCase(DatePreferences(ServiceLocator.appContext), null),
                ServiceLocator2.getNewRelic(),
                MarketingFlagOverridePreferences(ServiceLocator.appContext),
                PersonalizationPreferences(ServiceLocator.appContext),
                ServiceLocator.Companion.config,
                ProductRecommendationFlagsImpl(ServiceLocator2.getFeatureFlags(), ServiceLocator.dataService.brandCode),
                HomeScreenConfigImpl(ServiceLocator2.getFeatureFlags()),
                DivisionsDataSource(DivisionsPreferences(ServiceLocator.appContext)),
                ServiceLocator2.getLogger()
            )
        }
    }.build()
}
