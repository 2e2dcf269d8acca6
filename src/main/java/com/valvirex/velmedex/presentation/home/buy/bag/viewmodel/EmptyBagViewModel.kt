/*
 * Builds the content for the empty-bag screen and publishes it through LiveData. Recommendations
 * are loaded only when the bag holds no purchasable items. Favorites are optionally refreshed
 * first, then featured divisions, then recommendation schemes chosen by an experiment variation.
 * All three results are mapped into one contents model. The favorites list is shared state:
 * loadFavorites replaces it, filterSchemes reads it to flag favorite items, and removeFavorite
 * edits it in place. Failures when removing a favorite go to an error store that is exposed as
 * errorEvents, together with a retry action.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.viewmodel

import app.account.session.AccountSessionCoordinator
import app.bag.analytics.MyBagAnalytics
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.ui.BrandConfig
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagCertonaRecommendationsUIModel
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import experiments.AbTestVariation
import app.extensions.firstSplitPart
import favorites.data.UnavailableFavoritesManager
import favorites.FavoritesUiMapper
import app.featured.FeaturedService
import optimizely.OptimizelyClient
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.config2.ProductRecommendationFlags
import app.buy.ProductRecommendationsUseCase
import app.authentication.sdk.SessionManager

internal class EmptyBagViewModel(
    private val featureFlagHelper: OptimizelyClient,
    private val featuredUseCase: FeaturedService,
    private val favoritesUseCase: UnavailableFavoritesManager,
    private val favoritesUiMapper: FavoritesUiMapper,
    private val accountUseCase: AccountSessionCoordinator,
    private val getEmptyCartRecommendationsUseCase: ProductRecommendationsUseCase,
    private val emptyCartRecommendationsUIMapper: EmptyCartRecommendationsUIMapper,
    private val bagAnalytics: MyBagAnalytics,
    private val sessionServiceManager: SessionManager,
    private val customerIdFromDeeplink: String?,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags
) : ViewModel(), ErrorTriggerSource {

    /**
     * Error store behind errorEvents; onError posts into it and observers read from it.
     */
    private val recommendationsStore = ErrorTriggerViewModel()
    /**
     * Only ever set to false here, once the contents have been published.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val contentsItems = MutableLiveData<EmptyBagContentsItems>()
    /**
     * Null means no list has been loaded since the last refresh began; a failed load leaves an
     * empty list instead.
     */
    private var favorites: MutableList<FavoritesUiItemModel>? = null
    private val CERTONA_EXP_ID = "empty_bag_certona"
    private val CERTONA_EXP_DELETED_ID = "empty_bag_certona_deleted"

    /**
     * Only removeFavorite pushes values here; loadRecommendations publishes favorites inside the
     * contents model instead.
     */
    private val favoritesLiveData = MutableLiveData<List<FavoritesUiItemModel>>()
    val favoritesState: LiveData<List<FavoritesUiItemModel>> = favoritesLiveData

    /**
     * Clears the list first so a stale one is never reused. Each emission replaces it, so the last
     * emission wins. Success keeps only in-stock items and failure leaves an empty list.
     */
    private suspend fun loadFavorites() {
        favorites = null
        val customerId = fetchCustomerId()
        favoritesUseCase.getFavorites(customerId)
            .collect { result: Result<Favorites, ApiError> ->
                when (result) {
                    is Success -> {
                        favorites =
                            favoritesUiMapper.toUiModel(result.value.favorites).favoriteItems.filter { !it.outOfStock }
                                .toMutableList()
                    }

                    is Failure -> {
                        favorites = mutableListOf()
                    }
                }
            }
    }

    /**
     * Uses the account coordinator's id when it is non-empty, otherwise the session shopper id,
     * and the empty string when that is null too.
     */
    private suspend fun fetchCustomerId(): String {
        return with(accountUseCase.resolveCustomerId()) {
            ifEmpty {
                sessionServiceManager.getShopperId() ?: ""
            }
        }
    }

    /**
     * Returns null when no scheme request is made, when the request fails, or when the variation
     * is neither variation_2 nor variation_3.
     */
    private suspend fun fetchCertonaSections(): CertonaSections? {
        var certonaSections: CertonaSections? = null
        // The first element of this pair is the variation key that drives every branch below.
        val experiment = featureFlagHelper.legacyPair
        val experimentDecision: AbTestVariation? =
            featureFlagHelper.getExperimentDecision(CERTONA_EXP_ID)

        val variationKey = experiment.first
        // variation_1 with a decision only records the exposure; no recommendations are requested,
        // so the result stays null.
        if (variationKey == "variation_1" && experimentDecision != null) {
            logExperiment(experimentDecision)
        } else {
            val customerId = fetchCustomerId()
            val brand = BrandConfig.getDefault().getBrand()
            getEmptyCartRecommendationsUseCase.getProductRecommendations(
                customerId = customerId,
                productBrandCode = brand.brandCode,
                isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledFromScreen("_emptybag")
            ).collect { result ->
                when (result) {
                    is Success -> {
                        val schemesList = filterSchemes(result.value.resonance.schemes)
                        // variation_2 hides product prices and variation_3 shows them; any other
                        // key, including an empty one, logs the deleted experiment and builds no
                        // sections.
                        when (variationKey) {
                            "variation_2" -> {
                                certonaSections = CertonaSections(schemesList, false)
                            }

                            "variation_3" -> {
                                certonaSections = CertonaSections(schemesList, true)
                            }

                            else -> {
                                logDeletedExperiment()
                            }
                        }

                        // For example, key variation_2 with a decision builds sections and logs
                        // exposure. An empty key logs only the deleted experiment.
                        if (variationKey.isNotEmpty() && experimentDecision != null) {
                            logExperiment(experimentDecision)
                        }
                    }

                    is Failure -> {
                        // Do nothing
                    }
                }
            }
        }

        return certonaSections
    }

    /**
     * Returns null when the featured request fails, so the mapper and contents receive no
     * divisions or subtitle.
     */
    private suspend fun fetchAmsDivisions(): AmsDivisions? {
        var amsDivisions: AmsDivisions? = null
        featuredUseCase.loadFeaturedByVersion(
            "",
            "v3"
        ).collect { result: Result<FeaturedModel, ApiError> ->
            when (result) {
                is Success -> {
                    // A list of nine divisions is cut to six; a missing list becomes empty.
                    val divisions = result.value.division?.take(6) ?: emptyList()
                    val speicalProductsSubtitle = result.value.keyValuePairs?.get(
                        AmsSupportedKeys.CERTONA_SPECIAL_PRODUCTS_SUBTEXT.key
                    ) ?: ""
                    amsDivisions = AmsDivisions(speicalProductsSubtitle, divisions)
                }

                is Failure -> {
                    // Do nothing
                }
            }
        }

        return amsDivisions
    }

    /**
     * Drops schemes without items and keeps at most six items each. Each kept item is then flagged
     * as favorite when a favorite's id, cut at its first hyphen, equals the item id.
     */
    private fun filterSchemes(unfilteredSchemes: List<Scheme>): List<Scheme> {
        val schemes = unfilteredSchemes
            .filter { it.items.isNotEmpty() }
            .map { it.copy(items = it.items.take(6)) }
            .toMutableList()

        schemes.forEach { scheme ->
            scheme.items.forEach { item ->
                item.isFavorite = favorites?.any {
                    it.id.substringBefore(
                        delimiter = "-",
                        missingDelimiterValue = it.id
                    ) == item.id
                }
            }
        }
        return schemes
    }

    private fun logExperiment(experiment: AbTestVariation) {
        bagAnalytics.trackExperimentExposure(experiment)
    }

    /**
     * Logs nothing when no decision exists for the deleted-experiment id.
     */
    private fun logDeletedExperiment() {
        val deletedExperiment = featureFlagHelper.getExperimentDecision(CERTONA_EXP_DELETED_ID)
        deletedExperiment?.let { bagAnalytics.trackExperimentExposure(deletedExperiment) }
    }

    /**
     * Each async is awaited at once, so the steps run in order. Favorites must be settled before
     * fetchCertonaSections, because filterSchemes reads them to flag items.
     */
    fun loadRecommendations(
        myBagContentsModel: MyBagUIContentsModel,
        refreshFavorites: Boolean
    ) {
        // Any real bag item means the bag is not empty, so nothing is loaded or published.
        if (myBagContentsModel.myBagItems.filterIsInstance<MyBagModel.MyBagItem>().any()) return
        viewModelScope.launch {
            val jobGetFavorites = async {
                // When refreshFavorites is false, the favorites from an earlier load, possibly
                // null, are reused.
                if (refreshFavorites) loadFavorites()
            }
            jobGetFavorites.await()
            val jobGetAmsDivisions = async { fetchAmsDivisions() }
            val amsDivisions = jobGetAmsDivisions.await()
            val jobGetCertonaSections = async { fetchCertonaSections() }
            val certonaSections = jobGetCertonaSections.await()
            // A missing subtitle becomes the empty string; null sections and price visibility pass
            // through for the mapper to handle.
            val recommendationsModel = emptyCartRecommendationsUIMapper.buildRecommendationsModel(
                certonaSections?.sectionsList,
                certonaSections?.isProductPriceVisible,
                amsDivisions?.specialProductsSubtitle ?: "",
                refreshFavorites
            )
            // Divisions are null when the featured request failed, and favorites may be null if
            // they were never loaded.
            val mContents = EmptyBagContentsItems(
                myBagContentsModel.savedItems,
                amsDivisions?.divisionsList,
                favorites,
                recommendationsModel.bestSellerRecommendationsUIModel,
                recommendationsModel.specialProductsRecommendationsUIModel
            )
            // viewModelScope runs on the main dispatcher, so the value can be assigned directly
            // here.
            contentsItems.value = mContents
            loadingState.value = false
        }
    }

    fun getLoading(): LiveData<Boolean> {
        return loadingState
    }

    fun getContentsItemsLiveData(): LiveData<EmptyBagContentsItems> {
        return contentsItems
    }

    /**
     * The retry action is stored with the error so the UI can run the same request again.
     */
    fun onError(error: ApiError, retryAction: () -> Unit) {
        recommendationsStore.postError(error, retryAction)
    }

    override val errorEvents: LiveData<RetryableError>
        get() = recommendationsStore.errorEvents

    /**
     * Sends the id after firstSplitPart("-") to the service. On success, entries whose full id
     * equals productId are removed from the local list, which is created if missing, and the
     * result is published. On failure an error is posted whose retry calls this method again.
     */
    fun removeFavorite(productId: String) {
        viewModelScope.launch {
            fetchCustomerId().let { customerId ->
                favoritesUseCase.saveCustomerChoice(
                    customerId, productId.firstSplitPart("-")
                ).collect { result: Result<Unit, ApiError> ->
                    when (result) {
                        is Success -> {
                            val mutableFavorites = favorites ?: mutableListOf()
                            // This compares full ids, unlike the prefix match used in
                            // filterSchemes.
                            mutableFavorites.removeAll { it.id == productId }
                            favorites = mutableFavorites
                            favoritesLiveData.value = mutableFavorites
                        }

                        is Failure -> {
                            onError(
                                result.error,
                                retryAction = { removeFavorite(productId) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Null fields mean the matching section could not be loaded or was never requested.
     */
    @Keep
    internal data class EmptyBagContentsItems(
        val savedItems: List<MyBagUIModel>,
        val categoriesList: List<Division>?,
        val favoritesUIModelList: List<FavoritesUiItemModel>?,
        val bestSellerRecommendationsUIModel: BagCertonaRecommendationsUIModel?,
        val specialProductsRecommendationsUIModel: BagCertonaRecommendationsUIModel?
    )

    @Keep
    internal data class AmsDivisions(
        val specialProductsSubtitle: String,
        val divisionsList: List<Division>
    )

    /**
     * isProductPriceVisible is true only for variation_3.
     */
    @Keep
    private data class CertonaSections(val sectionsList: List<Scheme>, val isProductPriceVisible: Boolean)
}
