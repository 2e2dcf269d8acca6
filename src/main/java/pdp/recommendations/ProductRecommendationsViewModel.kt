/*
 * Loads product recommendation schemes for the empty cart, the product detail page and the cart,
 * and publishes them to the UI as LiveData. Each public load method launches a coroutine in
 * viewModelScope, resolves a customer id, asks a use case for a flow of results, and collects that
 * flow with its own collector. Every success goes through applyFavorites, which drops empty
 * schemes, marks favourite items and posts the list. Each failure is reported to the tracker, and
 * only the cart collector also posts the error.
 */
package pdp.recommendations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.session.AccountSessionCoordinator
import app.analytics.productdetail.ProductDetailTracker
import app.authentication.sdk.SessionManager
import app.config2.ProductRecommendationFlags
import optimizely.OptimizelyClient
import app.recommendations.RecommendationsUseCase
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import pdp.usecases.ProductRecommendationsUseCase
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * customerIdFromDeeplink is fixed for the ViewModel's lifetime and is resolved again on every load
 * call.
 */
class ProductRecommendationsViewModel(
    private val accountUseCase: AccountSessionCoordinator,
    private val productRecommendationsUseCase: ProductRecommendationsUseCase,
    private val emptyCartRecommendationsUseCase: RecommendationsUseCase,
    private val productDetailAnalytics: ProductDetailTracker,
    private val featureFlagHelper: OptimizelyClient,
    private val productRecommendationFeatureFlagHelper: ProductRecommendationFlags,
    private val customerIdFromDeeplink: String?,
    private val sessionServiceManager: SessionManager
) : ViewModel() {

    /**
     * Only applyFavorites writes this, and it uses value rather than postValue, so it must run on
     * the main thread, which viewModelScope's default dispatcher provides.
     */
    private val mutableSchemes = MutableLiveData<List<Scheme>>()
    val schemes: LiveData<List<Scheme>> = mutableSchemes

    private val mutableErrors = MutableLiveData<ApiError>()
    val errors: LiveData<ApiError> = mutableErrors

    var position: Int = 0

    /**
     * Prefers the id resolved from the deeplink and falls back to the session's shopper id only
     * when that result is empty. If both are missing, the result is "" and the request still goes
     * out.
     */
    private suspend fun resolveCustomerId(): String {
        return accountUseCase.resolveCustomerIdFromDeeplink(customerIdFromDeeplink)
            .ifEmpty { sessionServiceManager.getShopperId() ?: "" }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun applyFavorites(
        schemes: List<Scheme>,
        leanFavorites: List<String>
    ) {
        // The filtered list holds the same Scheme objects, so flags set in the loop below also
        // show up here.
        val updatedSchemes = mutableListOf<Scheme>().apply {
            schemes.forEach { scheme ->
                if (scheme.items.isNotEmpty()) {
                    add(scheme)
                }
            }
        }
        // This loop runs over every scheme, including the dropped ones, and changes items in
        // place. For example, "abc-123" is matched as "123", "a-b-c" as "b-c", and "123" (no '-')
        // as "123".
        schemes.forEach { scheme ->
            scheme.items.forEach { item ->
                // Favorites are matched on the part of the id after the first '-'
                item.isFavorite = item.id.substringAfter("-", item.id) in leanFavorites
            }
        }
        // Posting happens after the flags are set, so observers never see an unmarked list.
        mutableSchemes.value = updatedSchemes
    }

    // ── Public API ────────────────────────────────────────────────────────────

    fun loadEmptyCartRecommendations(skuId: String, leanFavorites: List<String>) {
        // Each call starts a separate coroutine, so repeated calls run side by side and whichever
        // emits last decides the schemes.
        viewModelScope.launch {
            val customerId = resolveCustomerId()
            emptyCartRecommendationsUseCase.fetchRecommendations(skuId, customerId)
                .collect(EmptyCartCollector(leanFavorites))
        }
    }

    fun loadPdpRecommendations(skuId: String, leanFavorites: List<String>) {
        viewModelScope.launch {
            // When the "Model" variation is active, the scheme list comes from the screen-specific
            // product ids. Otherwise it comes from OptimizelyClient.
            val tBadges = featureFlagHelper.getCertonaTbadges(false)
            val schemes =
                if (productRecommendationFeatureFlagHelper.isVariation("Model")) {
                    productRecommendationFeatureFlagHelper.getProductIdsForScreen("COMES_FROM_PDP")
                } else {
                    featureFlagHelper.getCertonaSchemes(false)
                }

            // When there are no schemes, nothing is fetched or posted, and the previous schemes
            // stay visible.
            if (schemes.isNullOrEmpty()) return@launch

            val customerId = resolveCustomerId()
            productRecommendationsUseCase.getProductRecommendations(
                skuId, customerId, schemes, tBadges,
                isInternalRecommendationEnabled = productRecommendationFeatureFlagHelper.isEnabledFromScreen("_pdp")
            ).collect(PdpCollector(leanFavorites))
        }
    }

    fun loadCartRecommendations(leanFavorites: List<String>) {
        viewModelScope.launch {
            // These calls take a second true argument that the PDP path does not pass.
            val schemes = featureFlagHelper.getCertonaSchemes(false, true)
            val tBadges = featureFlagHelper.getCertonaTbadges(false, true)

            if (schemes.isNullOrEmpty()) return@launch

            // The customer id is resolved only after the guard, so an empty scheme config skips
            // the lookup.
            val customerId = resolveCustomerId()
            // Only the first of the ';'-separated schemes is requested
            val firstScheme = schemes.split(";").firstOrNull()

            // No skuId is passed here. Because split always returns at least one element, "a;b"
            // sends "a" and "a" sends "a".
            productRecommendationsUseCase.getProductRecommendations(
                customerId = customerId,
                schemeValue = firstScheme.orEmpty(),
                tbadge = tBadges
            ).collect(CartCollector(leanFavorites))
        }
    }

    // ── Collectors ────────────────────────────────────────────────────────────

    private inner class EmptyCartCollector(
        private val leanFavorites: List<String>
    ) : FlowCollector<Result2<ProductRecommendations, ApiError>> {
        override suspend fun emit(value: Result2<ProductRecommendations, ApiError>) =
            handleResult(value)

        private suspend fun handleResult(result: Result2<ProductRecommendations, ApiError>) {
            // On failure the schemes are left unchanged; only a tracking event is sent.
            when (result) {
                is Success -> applyFavorites(result.data.resonance.schemes, leanFavorites)
                is Failure -> productDetailAnalytics.trackLoginPrompt()
            }
        }
    }

    /**
     * This handles results exactly as EmptyCartCollector does.
     */
    private inner class PdpCollector(
        private val leanFavorites: List<String>
    ) : FlowCollector<Result2<ProductRecommendations, ApiError>> {
        override suspend fun emit(value: Result2<ProductRecommendations, ApiError>) =
            handleResult(value)

        private suspend fun handleResult(result: Result2<ProductRecommendations, ApiError>) {
            when (result) {
                is Success -> applyFavorites(result.data.resonance.schemes, leanFavorites)
                is Failure -> productDetailAnalytics.trackLoginPrompt()
            }
        }
    }

    private inner class CartCollector(
        private val leanFavorites: List<String>
    ) : FlowCollector<Result2<ProductRecommendations, ApiError>> {
        override suspend fun emit(value: Result2<ProductRecommendations, ApiError>) =
            handleResult(value)

        private suspend fun handleResult(result: Result2<ProductRecommendations, ApiError>) {
            when (result) {
                is Success -> applyFavorites(result.data.resonance.schemes, leanFavorites)
                is Failure -> {
                    productDetailAnalytics.trackLoginPrompt()
                    // This is the only path that feeds errors, and the LiveData keeps the last
                    // error until the next one arrives.
                    mutableErrors.value = result.error
                }
            }
        }
    }
}
