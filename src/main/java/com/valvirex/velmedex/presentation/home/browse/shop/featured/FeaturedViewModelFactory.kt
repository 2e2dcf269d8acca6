/*
 * Builds the Home tab's FeaturedViewModel by hand from the app's service locators: it sets the
 * locator's application context, reads the shared config, brand data service and feature flags,
 * builds a product list repository, and passes every constructor argument in the view model's
 * positional order. Each create call builds new instances of the mappers, preferences and use
 * cases it constructs itself; only the values taken from ServiceLocator and ServiceLocator2 come
 * from those locators.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.session.AccountSessionCoordinator
import app.config2.HomeScreenConfigImpl
import app.config2.ProductRecommendationFlagsImpl
import app.config2.SearchFeatureFlags
import app.di.DataSourceLocator
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.productlist.PriceRangeMapper
import app.productlist.ProductListApiRepository
import app.productlist.ProductListMapper
import app.productlist.ProductListRepositoryImpl
import app.productlist.ProductListResponseMapper
import app.productlist.ProductSearchRepository
import app.productlist.ProductsService
import app.text.html.SpannableFactoryImpl
import app.wallet.ui.LoyaltyTierMapper
import app.wallet3.BarclaysCardWalletMapper
import com.valvirex.velmedex.framework.preferences.impl.AudiencePreferences
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.DivisionsPreferences
import com.valvirex.velmedex.framework.preferences.impl.MarketingFlagOverridePreferences
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import datefilter.AmsDateFilterRepository
import datefilter.AmsDateFilterUseCase
import localdata.DivisionsDataSource
import loyalty2.LoyaltyCardInfoMapper
import loyalty2.LoyaltyWalletInfo
import session.AccountSessionHelper
import wallet2.WalletItemBuilder

/** Builds the Home tab's FeaturedViewModel from the app's service locators (BrowseSearchViewModel's arguments). */
class FeaturedViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Whatever modelClass is requested, a FeaturedViewModel is built, and the cast to T is not
     * checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Runs before any locator property is read in this method.
        ServiceLocator.setAppContext(context)
        val config = ServiceLocator.config
        val brand = ServiceLocator.dataService
        val flags = ServiceLocator2.getFeatureFlags()
        // A single repository instance fills both repository slots of ProductSearchRepository.
        val xApi = ProductListRepositoryImpl(
            ProductListApiRepository(config.baseRetrofit.create(ProductsService::class.java), ServiceLocator.uuidProviderInstance, PreviewInventoryAwarePreferences(context)),
            ProductListResponseMapper()
        )
        // Arguments are positional and must follow FeaturedViewModel's constructor order. Two
        // AmsDateFilterUseCase instances are built: the first, with a brand repository, becomes
        // amsDateFilterUseCase, and the second, with a null repository, becomes
        // futureDateFilterUseCase. Braze is null, and "home" becomes homepageName for
        // recommendation requests.
        return FeaturedViewModel(
            ServiceLocator2.getHomeRecommendationUseCase(),
            ProductSearchRepository(xApi, xApi, ProductListMapper(false, PriceRangeMapper(brand)), SearchFeatureFlags(flags)),
            AccountSessionCoordinator(RepositoryProvider.accountRepository, AccountSessionHelper(ServiceLocator2.getSharedBrowse())),
            config.restClient,
            ServiceLocator2.getFeaturedContentUseCase(),
            WalletItemBuilder(context, barclaysCardUiMapper = BarclaysCardWalletMapper(context, SpannableFactoryImpl())),
            LoyaltyTierMapper(),
            AmsKeyValueInteractor(AmsLocalContentRepository(LocalContentDataSource(DataSourceLocator.dataBase, LocalContentMapper()))),
            NodeArray(context, PriceRangeMapper(brand), LoyaltyCardInfoMapper(LoyaltyWalletInfo(LoyaltyTierMapper(), context), context), flags, brand),
            config.reviewDataSource,
            AmsDateFilterUseCase(DatePreferences(context), AmsDateFilterRepository(brand, true)),
            ServiceLocator2.getLeanFavoritesPreferenceUseCase(),
            ServiceLocator2.getStoreUseCase(),
            ServiceLocator2.getLocationPreferenceUseCase(),
            ServiceLocator2.getModelSizeUseCase(),
            ServiceLocator2.getModelSizePreferenceUseCase(),
            ScrollStatePreferences(context),
            null,
            "home",
            ServiceLocator2.getEngagementTracker(),
            AudiencePreferences(context),
            flags,
            AmsDateFilterUseCase(DatePreferences(context), null),
            ServiceLocator2.getNewRelic(),
            MarketingFlagOverridePreferences(context),
            PersonalizationPreferences(context),
            config,
            ProductRecommendationFlagsImpl(flags, "gap"),
            HomeScreenConfigImpl(flags),
            DivisionsDataSource(DivisionsPreferences(context)),
            ServiceLocator2.getLogger()
        ) as T
    }
}
