/*
 * Tests FeaturedViewModel in Robolectric without any activity. The view model is built by hand
 * from ServiceLocator and ServiceLocator2 parts plus concrete mappers and preference classes.
 * Search settings are replaced by a proxy that throws on any call. The test calls loadFeatured and
 * polls the featured-items LiveData, idling the main looper, until a value arrives or 10 s pass.
 * It then checks the banner row, that the departments entry comes last, and that loading stored
 * the divisions in preferences.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.app.Application
import android.os.Looper
import app.account.session.AccountSessionCoordinator
import app.config2.HomeScreenConfigImpl
import app.config2.ProductRecommendationFlagsImpl
import app.config2.SearchConfig
import app.core.Brand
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
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.AudiencePreferences
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.DivisionsPreferences
import com.valvirex.velmedex.framework.preferences.impl.MarketingFlagOverridePreferences
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import datefilter.AmsDateFilterRepository
import datefilter.AmsDateFilterUseCase
import localdata.DivisionsDataSource
import loyalty2.LoyaltyCardInfoMapper
import loyalty2.LoyaltyWalletInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.AccountSessionHelper
import stubs.backend.StubServer
import wallet2.WalletItemBuilder
import java.lang.reflect.Proxy

/** Featured home feed: the view model loads the brand's feed from the stand-in and builds its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedViewModelTest {

    /**
     * A fresh server per test instance, with the API URL property set before ServiceLocator reads
     * its config.
     */
    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun theFeedShowsTheBrandsBannerAndTheDepartmentsEntry() {
        val app = RuntimeEnvironment.getApplication()
        // Gives ServiceLocator the application context before config, dataService and the
        // ServiceLocator2 getters are used.
        ServiceLocator.setAppContext(app)
        val config = ServiceLocator.config
        val brand = ServiceLocator.dataService
        val flags = ServiceLocator2.getFeatureFlags()
        // One repository instance is passed as both of ProductSearchRepository's first two
        // arguments.
        val xApi = ProductListRepositoryImpl(
            ProductListApiRepository(config.baseRetrofit.create(ProductsService::class.java), ServiceLocator.uuidProviderInstance, PreviewInventoryAwarePreferences(app)),
            ProductListResponseMapper()
        )
        // The carousels' path never reads the search settings.
        val searchConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SearchConfig::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as SearchConfig
        // The arguments are positional, including the bare null and "home", so their order must
        // match the constructor exactly.
        val viewModel = FeaturedViewModel(
            ServiceLocator2.getHomeRecommendationUseCase(),
            ProductSearchRepository(xApi, xApi, ProductListMapper(false, PriceRangeMapper(brand)), searchConfig),
            AccountSessionCoordinator(RepositoryProvider.accountRepository, AccountSessionHelper(ServiceLocator2.getSharedBrowse())),
            config.restClient,
            ServiceLocator2.getFeaturedContentUseCase(),
            WalletItemBuilder(app, barclaysCardUiMapper = BarclaysCardWalletMapper(app, SpannableFactoryImpl())),
            LoyaltyTierMapper(),
            AmsKeyValueInteractor(AmsLocalContentRepository(LocalContentDataSource(DataSourceLocator.dataBase, LocalContentMapper()))),
            NodeArray(app, PriceRangeMapper(brand), LoyaltyCardInfoMapper(LoyaltyWalletInfo(LoyaltyTierMapper(), app), app), flags, brand),
            config.reviewDataSource,
            AmsDateFilterUseCase(DatePreferences(app), AmsDateFilterRepository(brand, true)),
            ServiceLocator2.getLeanFavoritesPreferenceUseCase(),
            ServiceLocator2.getStoreUseCase(),
            ServiceLocator2.getLocationPreferenceUseCase(),
            ServiceLocator2.getModelSizeUseCase(),
            ServiceLocator2.getModelSizePreferenceUseCase(),
            ScrollStatePreferences(app),
            null,
            "home",
            ServiceLocator2.getEngagementTracker(),
            AudiencePreferences(app),
            flags,
            AmsDateFilterUseCase(DatePreferences(app), null),
            ServiceLocator2.getNewRelic(),
            MarketingFlagOverridePreferences(app),
            PersonalizationPreferences(app),
            config,
            ProductRecommendationFlagsImpl(flags, "gap"),
            HomeScreenConfigImpl(flags),
            DivisionsDataSource(DivisionsPreferences(app)),
            ServiceLocator2.getLogger()
        )

        // The completion callback is left empty, and the result is read from the LiveData instead.
        viewModel.loadFeatured(Brand.GAP) { }
        // The deadline is 10 s of real time. Each pass runs pending main-looper work and then
        // sleeps 20 ms so background loading can continue.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.getFeaturedItems().value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If the deadline passed without a value, !! throws here.
        val items = viewModel.getFeaturedItems().value!!
        // Index 1 is the row after the hero carousel.
        val banner = items[1] as FeaturedItem.RemoteImageItem
        assertTrue(banner.imageUrl.endsWith("content/gp/denim.jpg"))
        assertEquals(FeaturedItem.BrowseByDepartmentItem, items.last())
        // A new DivisionsPreferences reads the stored divisions back. The !! fails if loading the
        // feed stored none.
        assertEquals(true, DivisionsPreferences(app).getDivisions()!!.any { it.categoryId == "5001" })
    }
}
