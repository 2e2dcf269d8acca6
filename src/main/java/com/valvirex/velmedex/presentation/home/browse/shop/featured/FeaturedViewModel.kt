/*
 * Builds the Home tab's featured feed. loadFeatured runs the steps in order inside viewModelScope:
 * searchByBrand keeps the latest successful feed and its scheme ids, the helper lambdas add key
 * values, product carousels, recommendation schemes and the store, and NodeArray turns the merged
 * content into FeaturedItem rows published through getFeaturedItems. featuredModel and schemeIds
 * are shared state written only by searchByBrand, so productCarouselsOf, fetchSchemesOf and
 * collectFeaturedOf return nothing until one load has succeeded. The companion accessors hand
 * private dependencies to code outside the class.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ams2.ProductRecommendationsUseCase
import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import app.analytics4.NewRelicTracker
import app.config2.HomeScreenConfigImpl
import app.config2.ProductRecommendationFlagsImpl
import app.core.Brand
import app.featured.FeaturedService
import app.keyvalue.AmsKeyValueInteractor
import app.modelsize.ModelSizeUseCase
import app.modelsize.preference.ModelSizePreferenceUseCase
import app.productlist.ProductSearchRepository
import app.store.StoreInteractor
import app.wallet.ui.LoyaltyTierMapper
import com.braze.Braze
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Discover
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.framework.preferences.impl.AudiencePreferences
import com.valvirex.velmedex.framework.preferences.impl.MarketingFlagOverridePreferences
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import datefilter.AmsDateFilterUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import leanfavorites.LeanFavoritesPreferenceUseCase
import localdata.DivisionsDataSource
import location.LocationPreferenceUseCase
import optimizely.OptimizelyClient
import personalization.PersonalizationService
import wallet.service.WalletManager
import wallet2.WalletItemBuilder

/**
 * The Home tab's featured feed: loads the brand's navigation feed (discover content, divisions,
 * key values), the product carousels it names and the recommendation schemes, and publishes the
 * rows FeaturedWalletSource (NodeArray) builds from them. The constructor follows
 * BrowseSearchViewModel's factory order.
 */
@Suppress("LongParameterList", "UnusedPrivateProperty")
class FeaturedViewModel(
    private val homeRecommendationUseCase: ProductRecommendationsUseCase,
    private val productSearchRepository: ProductSearchRepository,
    private val accountSessionCoordinator: AccountSessionCoordinator,
    private val loggedStatusResolver: LoggedStatusResolver,
    private val featuredUseCase: FeaturedService,
    private val walletItemBuilder: WalletItemBuilder,
    private val loyaltyTierMapper: LoyaltyTierMapper,
    private val localContentUseCase: AmsKeyValueInteractor,
    private val featuredWalletSource: NodeArray,
    private val walletManager: WalletManager,
    private val amsDateFilterUseCase: AmsDateFilterUseCase,
    private val leanFavoritesPreferenceUseCase: LeanFavoritesPreferenceUseCase,
    private val storeRepository: StoreInteractor,
    private val locationPreferenceUseCase: LocationPreferenceUseCase,
    private val modelSizeUseCase: ModelSizeUseCase,
    private val modelSizePreferenceUseCase: ModelSizePreferenceUseCase,
    private val scrollStatePreferences: ScrollStatePreferences,
    private val braze: Braze?,
    private val homepageName: String,
    private val analyticsService: AnalyticsStorage,
    private val audiencePreferences: AudiencePreferences,
    private val featureFlags: OptimizelyClient,
    private val futureDateFilterUseCase: AmsDateFilterUseCase,
    private val newRelic: NewRelicTracker,
    private val marketingFlagOverridePreferences: MarketingFlagOverridePreferences,
    private val personalizationPreferences: PersonalizationPreferences,
    private val config: VelmedexConfig,
    private val productRecommendationFlags: ProductRecommendationFlagsImpl,
    private val homeScreenConfig: HomeScreenConfigImpl,
    private val divisionsDataSource: DivisionsDataSource,
    private val logger: PersonalizationService
) : ViewModel() {

    // Backing LiveData for getFeaturedItems; each finished loadFeatured replaces the whole list.
    private val featuredItems = MutableLiveData<List<FeaturedItem>>()
    // The last successful feed; a failed reload leaves the previous one in place, and loadFeatured
    // goes on building rows from it.
    private var featuredModel: FeaturedModel? = null
    // Category ids of the feed's certona components, rebuilt on each successful searchByBrand and
    // read by fetchSchemesOf.
    private var schemeIds: List<String> = emptyList()

    fun getFeaturedItems(): LiveData<List<FeaturedItem>> = featuredItems

    /**
     * Loads the brand's feed, keeps its divisions and key values, then builds the rows with the
     * product carousels, recommendations, favourites, wallet and selected store.
     */
    fun loadFeatured(brand: Brand, onHotspotClick: (Hotspot) -> Unit) {
        // The steps run one after another in the view model's coroutine, which is cancelled when
        // the view model is cleared, so no rows are published after that.
        viewModelScope.launch {
            searchByBrand(brand.brandName)
            // With no feed ever loaded nothing is published and the remaining steps are skipped.
            val model = featuredModel ?: return@launch
            model.division?.let { divisionsDataSource.saveDivisions(it) }
            // The lambda gets the feed's key values and runs in the launched scope; without key
            // values it is not run.
            model.keyValuePairs?.let { AmsContentSubmitLambda(this@FeaturedViewModel, it).invoke(this) }
            val products = BuildProductMapLambda(this@FeaturedViewModel).invoke(this)
            val schemes = LoadSchemesLambda(this@FeaturedViewModel).invoke(this)
            // The wallet is requested only when the customer is signed in; any other status passes
            // null.
            val status = loggedStatusResolver.fetchSignedInStatus()
            val wallet = if (status == AccountLoggedStatus.AuthenticatedStatus) walletManager.fetchWallet() else null
            val store = BrandStoreLambda(this@FeaturedViewModel, brand).invoke(this)
            val content = mutableListOf<Any>()
            // Each feed position contributes its loaded product list if one exists at that index,
            // else the discover item itself, and null entries with no products are dropped.
            // Example: discover [A, B, null] with products at index 1 gives [A, productsOf1], then
            // the schemes are appended after them.
            model.discover.forEachIndexed { index, discover ->
                products[index]?.let { content.add(it) } ?: discover?.let { content.add(it) }
            }
            content.addAll(schemes)
            // Rewards, model size placements and Braze cards are always empty here; storeAvailable
            // is true exactly when a store was found.
            featuredItems.value = featuredWalletSource.buildItems(
                accountLoggedStatus = status,
                walletInformation = wallet,
                rewardsInformation = emptyList(),
                featuredItems = content,
                onHotspotClick = onHotspotClick,
                favoriteSet = leanFavoritesPreferenceUseCase.getFavorites().orEmpty().toSet(),
                store = store,
                storeAvailable = store != null,
                modelSizePlacements = emptyList(),
                brazeCards = emptyList()
            )
            // Runs only after the rows have been set.
            LoadFeaturedLambda(this@FeaturedViewModel).invoke(this)
        }
    }

    /** The brand's navigation feed, filtered by the AMS date filter; the last success is kept. */
    suspend fun searchByBrand(brandName: String) {
        // Takes the first emission of the feed flow for the current date filter; first() throws if
        // the flow completes without emitting.
        val result = featuredUseCase.loadFeaturedByVersion(amsDateFilterUseCase.getDateFilter(), FEED_VERSION).first()
        // A non-success result changes neither featuredModel nor schemeIds.
        if (result is Success) {
            featuredModel = result.value
            // Keeps non-null items whose lowercased name contains the component marker and that
            // carry a category id. Example: names "Certona_App_Component" (category s1) and
            // "Banner" (category c2) give ["s1"].
            schemeIds = result.value.discover.filterNotNull()
                .filter { it.name?.lowercase()?.contains(CERTONA_COMPONENT) == true }
                .mapNotNull { it.categoryId }
        }
    }

    /** Reloads the product carousels of the kept feed. */
    suspend fun fetchBrandProducts(brandName: String) {
        // Rebuilds the carousel map from the kept feed and fetches each list again.
        fetchProductListsOf(productCarouselsOf())
    }

    // Gives outside code the analytics storage passed to the constructor.
    fun analyticsServiceOf(): AnalyticsStorage = analyticsService

    /** Discover items that are product carousels (a category to list), by their feed position. */
    fun productCarouselsOf(): Map<Int, Discover> =
        featuredModel?.discover.orEmpty().withIndex()
            .filter { (_, discover) -> discover?.type?.contains(PRODUCT_CAROUSEL) == true && discover.categoryId != null }
            .associate { (index, discover) -> index to discover!! }

    // Carousels are fetched one at a time, because each collect suspends until that search flow
    // completes. The request is the single parameter "cat=<categoryId>", and
    // CarouselProductCollector stores results under the carousel's feed position.
    suspend fun fetchProductListsOf(carousels: Map<Int, Discover>): Map<Int, ProductListModel> {
        val products = mutableMapOf<Int, ProductListModel>()
        carousels.forEach { (index, discover) ->
            val categoryId = discover.categoryId.orEmpty()
            SuccessUnwrapFlow(
                SuccessFilterFlow(
                    productSearchRepository.fetchProductsByParams(
                        params = listOf("cat=$categoryId"),
                        xapiDate = amsDateFilterUseCase.getDateFilter()
                    )
                )
            ).collect(CarouselProductCollector(products, index, discover.name.orEmpty(), categoryId, discover))
        }
        // Holds only the entries the collector added, so a carousel whose search never succeeded
        // has no key.
        return products
    }

    /** The recommendation schemes the feed's certona components name, for the signed-in customer. */
    suspend fun fetchSchemesOf(): List<Scheme> {
        val schemes = mutableListOf<Scheme>()
        // With no scheme ids, neither the customer id nor any recommendations are requested.
        if (schemeIds.isEmpty()) return schemes
        val customerId = accountSessionCoordinator.resolveCustomerId()
        // One request per scheme id, in feed order, each with the home screen's recommendation
        // flag; RecommendationsCollector adds into the shared list.
        schemeIds.forEach { scheme ->
            homeRecommendationUseCase.getProductRecommendations(
                customerId, scheme, null, homepageName, productRecommendationFlags.isEnabledFromScreen(HOME_SCREEN)
            ).collect(RecommendationsCollector(schemes, this))
        }
        return schemes
    }

    // Schemes come from the response's resonance section.
    fun recommendedSchemesOf(recommendations: ProductRecommendations): List<Scheme> =
        recommendations.resonance.schemes

    /** Calls back with the feed's value for key, when the kept feed has one. */
    fun collectFeaturedOf(key: String, callback: (String, String) -> Unit) {
        // Nothing is called back when no feed has loaded or the key is absent.
        featuredModel?.keyValuePairs?.get(key)?.let { callback(key, it) }
    }

    /** Calls back with the value saved from an earlier feed (the app database), when there is one. */
    suspend fun collectFeaturedLegacyOf(key: String, callback: (String, String) -> Unit) {
        // Reads the key values stored locally rather than the in-memory feed; a missing store or
        // key means no callback.
        localContentUseCase.fetch(null)?.values?.get(key)?.let { callback(key, it) }
    }

    // The constants fix the feed version and the markers that classify discover items; the
    // accessors expose two private dependencies to outside code.
    companion object {
        /**
         * Sent with every feed request in searchByBrand.
         */
        private const val FEED_VERSION = "v3"
        private const val CERTONA_COMPONENT = "certona_app_component"
        private const val PRODUCT_CAROUSEL = "productCarousel"
        private const val HOME_SCREEN = "home"

        /**
         * Returns the view model's local key-value interactor.
         */
        fun localContentUseCaseOf(viewModel: FeaturedViewModel): AmsKeyValueInteractor = viewModel.localContentUseCase

        /**
         * Returns the view model's store interactor.
         */
        fun storeRepositoryOf(viewModel: FeaturedViewModel): StoreInteractor = viewModel.storeRepository
    }
}
