/*
 * Loads "buy it again" product recommendations for one customer and exposes the results, the
 * loading flag, the signed-in status and the featured divisions as LiveData for the screen. The
 * customer id comes from the deeplink, or from the session shopper id if that resolves empty. Each
 * load clears the previous results and then splits the returned schemes: the first scheme's items
 * feed the main list and the rest become carousels. Non-generic API failures go to the delegated
 * error trigger along with a retry lambda that repeats the same load. Tapping a brand updates the
 * loader and reloads, and page tracking calls are forwarded to a bridge.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import state.ActionState
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.sdk.SessionManager
import buyagain.BuyItAgainAnalytics
import buyagain.BuyItAgainUiMapper
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewSnippetResult
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationUiModel
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SliderMargins
import app.config2.ProductRecommendationFlags
import app.core.Brand
import app.featured.FeaturedService
import app.beltato.BeltatoApi
import app.beltato.PageCategory
import app.beltato.ShopperRestriction
import app.dravanix.BeltatoBridge
import app.dravanix.BeltatoTracker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.session.SingleLiveData
import app.shop.RecommendationsLoader

class BuyItAgainViewModel(
    private val buyItAgainRecommendationUseCase: RecommendationsLoader,
    private val accountUseCase: AccountSessionCoordinator,
    private val featuredUseCase: FeaturedService,
    private val buyItAgainUiMapper: BuyItAgainUiMapper,
    private val signedInStatusUseCase: LoggedStatusResolver,
    private val buyItAgainAnalytics: BuyItAgainAnalytics,
    private val currentAppBrand: Brand,
    private val sessionServiceManager: SessionManager,
    private val customerIdFromDeeplink: String?,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags,
) : ViewModel(), ErrorTriggerSource, BeltatoTracker {

    /**
     * Error events and retry actions are delegated to this instance and exposed through
     * errorEvents.
     */
    private val errorTriggerViewModel = ErrorTriggerViewModel()
    /**
     * The BeltatoTracker overrides at the end of the class forward their calls unchanged to this
     * bridge.
     */
    private val beltatoBridge = BeltatoBridge()

    /**
     * Set to true when a load flow starts, and back to false on each emission or caught exception.
     */
    private val mutableIsLoading = SingleLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = mutableIsLoading

    /**
     * Holds RecommendationsRetrieved with an empty list while a load is running, and Empty only
     * after a generic API failure.
     */
    private val mutableUiState = MutableLiveData<BuyItAgainUiState>()
    val uiState: LiveData<BuyItAgainUiState> get() = mutableUiState

    private val mutableCarousels = MutableLiveData<List<ProductRecommendationCarouselUiModel>>()
    val recommendationCarousels: LiveData<List<ProductRecommendationCarouselUiModel>> get() = mutableCarousels

    private val mutableDivisions = MutableLiveData<List<Division>>()
    val divisions: LiveData<List<Division>> get() = mutableDivisions

    private val mutableActionState = SingleLiveData<ActionState>()
    val actionState: LiveData<ActionState> get() = mutableActionState

    private val mutableSignedIn = SingleLiveData<Boolean>()
    /**
     * The first read with no value launches the status check and returns the LiveData at once, so
     * the value arrives later; reads made before the check finishes each launch another check.
     */
    val isSignedIn: LiveData<Boolean> get() {
        if (mutableSignedIn.value == null) {
            checkSignedInStatus()
        }
        return mutableSignedIn
    }

    /**
     * Starts as the app's brand and changes only through onBrandTapped.
     */
    var selectedBrand: Brand = currentAppBrand
        private set

    private fun checkSignedInStatus() {
        viewModelScope.launch {
            val status = signedInStatusUseCase.fetchSignedInStatus()
            // Only the two authenticated statuses count as signed in; every other status yields
            // false.
            mutableSignedIn.value = status == AccountLoggedStatus.AuthenticatedStatus ||
                status == AccountLoggedStatus.RecognizedAuthenticatedStatus
        }
    }

    /**
     * Mutates the list it is given. With schemes [A, B, C], A's items go to uiState and B and C go
     * to the mapper for carousels; an empty list sets both outputs to empty.
     */
    private fun setRecommendationSchemes(mutableSchemes: MutableList<Scheme>) {
        if (mutableSchemes.isNotEmpty()) {
            mutableUiState.value = BuyItAgainUiState.RecommendationsRetrieved(mutableSchemes.removeAt(0).items)
            mutableCarousels.value = buyItAgainUiMapper.map(mutableSchemes)
        } else {
            mutableUiState.value = BuyItAgainUiState.RecommendationsRetrieved(emptyList())
            mutableCarousels.value = emptyList()
        }
    }

    /**
     * An empty string from the deeplink resolver triggers the session fallback; a null shopper id
     * yields "", which is still passed on to the loader.
     */
    suspend fun getCustomerId(): String {
        var customerId = accountUseCase.resolveCustomerIdFromDeeplink(customerIdFromDeeplink)
        if (customerId.isEmpty()) {
            customerId = sessionServiceManager.getShopperId() ?: ""
        }
        return customerId
    }

    /**
     * Every call launches a new collection, and the retry lambda below calls this again with the
     * same arguments.
     */
    fun loadCarousels(brandPrefix: String, productBrandCode: String) {
        viewModelScope.launch {
            buyItAgainRecommendationUseCase.loadRecommendations(
                customerId = getCustomerId(),
                currentBrandPrefix = brandPrefix,
                productBrandCode = productBrandCode,
                isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledFromScreen("_buyitagain")
            )
                .onStart {
                    // Results are cleared before any emission so that carousels from an earlier
                    // load or brand do not stay on screen.
                    mutableIsLoading.value = true
                    mutableUiState.value = BuyItAgainUiState.RecommendationsRetrieved(listOf())
                    mutableCarousels.value = listOf()
                    mutableActionState.value = ActionState.AddressEventCreate
                }
                .catch {
                    // Exceptions only stop the loading state here; no error is posted, so the
                    // cleared results stay in place.
                    mutableIsLoading.value = false
                    mutableActionState.value = ActionState.AddressEventUpdate
                }
                .collect {
                    mutableIsLoading.value = false
                    mutableActionState.value = ActionState.AddressEventUpdate
                    when (it) {
                        is Success -> setRecommendationSchemes(it.data.resonance.schemes.toMutableList())
                        is Failure -> {
                            // A generic error shows the Empty state with no retry; any other
                            // ApiError is posted with a retry.
                            when (it.error) {
                                is ApiError.GenericError -> mutableUiState.value = BuyItAgainUiState.Empty
                                else -> showError(it.error) {
                                    loadCarousels(brandPrefix, productBrandCode)
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Scans the carousels in order and returns the title of the first one holding a contents model
     * whose item id equals item.id; entries of other subtypes fail the safe cast and never match,
     * and the result is null when nothing matches.
     */
    fun findCarouselTitleForItem(items: List<ProductRecommendationCarouselUiModel>, item: Item): String? {
        return items.firstNotNullOfOrNull { model ->
            model.productRecommendationContentsUiModels
                .firstOrNull { (it as? ProductRecommendationUiModel.ProductRecommendationContentsUiModel)?.productRecommendationItem?.id == item.id }
                ?.let { model.carouselTitleText }
        }
    }

    fun loadDivisionsIfNeeded() {
        // Loaded divisions are kept; a failure resets the value to null so the next call tries
        // again. The check runs before launching, so two calls made before the first result both
        // load.
        if (mutableDivisions.value != null) return
        viewModelScope.launch {
            featuredUseCase.loadFeaturedByVersion("", "v3").collect { result ->
                when (result) {
                    is Success -> mutableDivisions.value = result.data.division
                    is Failure -> mutableDivisions.value = null
                }
            }
        }
    }

    /**
     * Order matters: the loader is told the new brand before the reload, and the prefix is the
     * brand's short name in lowercase.
     */
    fun onBrandTapped(tappedBrand: Brand) {
        selectedBrand = tappedBrand
        buyItAgainRecommendationUseCase.updateBrand(tappedBrand)
        loadCarousels(tappedBrand.brandShortName.lowercase(), tappedBrand.brandCode)
        loadDivisionsIfNeeded()
    }

    /**
     * Returns the launched Job so the caller can wait for or cancel the tracking call.
     */
    fun trackPage(pageType: String, pageName: String) = viewModelScope.launch {
        buyItAgainAnalytics.trackPage(pageType, pageName)
    }

    /**
     * The retry action is kept with the error, so the screen can rerun the failed load.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        errorTriggerViewModel.postError(error, retryAction)
    }

    /**
     * Empty marks a generic failure; RecommendationsRetrieved carries the first scheme's items,
     * which may be an empty list.
     */
    sealed class BuyItAgainUiState {
        object Empty : BuyItAgainUiState()
        data class RecommendationsRetrieved(val items: List<Item>) : BuyItAgainUiState()
    }

    /**
     * Exposes the delegate's stream, so errors posted through showError show up here.
     */
    override val errorEvents: LiveData<RetryableError>
        get() = errorTriggerViewModel.errorEvents

    companion object {}

    /**
     * Forwards straight to the bridge; a null manager is passed through as is.
     */
    override fun sendCartData(
        beltatoManager: BeltatoApi?,
        cartData: List<CartItem>,
        reviewList: List<ReviewSnippetResult>?
    ) {
        beltatoBridge.sendCartData(beltatoManager, cartData, reviewList)
    }

    /**
     * Forwards all seven arguments to the bridge in the same order.
     */
    override fun onTrackPage(
        context: Context,
        currentScreenName: String,
        page: PageCategory,
        path: String,
        sliderMargin: SliderMargins?,
        scrollableView: ScrollableView?,
        restrictionState: ShopperRestriction
    ) {
        beltatoBridge.onTrackPage(
            context, currentScreenName, page, path, sliderMargin, scrollableView, restrictionState
        )
    }
}
