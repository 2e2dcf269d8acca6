/*
 * Builds query-parameter maps for each recommendation request and passes them to the matching
 * ProductRecommendationsService call. makeCall from BaseApiCaller wraps that call into a Result of
 * ProductRecommendations or ApiError. Every method starts from buildBaseParams, which asks the
 * IdProvider for a tracking id and the SessionManager for the session id on each call. Most
 * methods then add their own url, event and scheme entries. The constructor brandPrefix is
 * prepended to event and scheme values, so one instance serves one brand prefix.
 */
package app.recommendations

import api.ProductRecommendationsService
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.authentication.sdk.SessionManager
import app.core.IdProvider

class RecommendationsApiClient(
    private val productRecommendationsService: ProductRecommendationsService,
    private val sessionServiceManager: SessionManager,
    private val uuidProvider: IdProvider,
    private val brandPrefix: String
) : BaseApiCaller(), RecommendationsService {

    companion object {
    }

    /**
     * Returns a MutableMap so each caller can add entries with apply; a later put for the same key
     * replaces the base value.
     */
    private fun buildBaseParams(customerId: String): MutableMap<String, String> {
        return mutableMapOf(
            ApiParam.APP_ID.value to "YOUR_APP_ID",
            ApiParam.TRACKING_ID.value to getTrackingId(),
            ApiParam.SESSION_ID.value to getSessionIdValue(),
            ApiParam.CUSTOMER_ID.value to customerId,
            ApiParam.OUTPUT.value to "json"
        )
    }

    /**
     * A missing session id is still sent, as an empty string.
     */
    private fun getSessionIdValue(): String {
        return sessionServiceManager.getSessionId().orEmpty()
    }

    private fun getTrackingId(): String {
        return uuidProvider.getUniqueId()
    }

    override fun fetchHomeRecommendations(
        params: Map<String, String>,
        customerId: String
    ): Result2<ProductRecommendations, ApiError> {
        // Caller params are merged after the base entries, so they can replace appid, customerid
        // and the rest; event and url are put last, so they override any event or url in params.
        // With brandPrefix "on", event becomes "onhome".
        val finalParams = buildBaseParams(customerId).apply {
            putAll(params)
            put(ApiParam.EVENT.value, "${brandPrefix}home")
            put(ApiParam.URL.value, "APPHOME")
        }
        return makeCall(productRecommendationsService.fetchHome(finalParams))
    }

    override fun fetchPurchaseRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String
    ): Result2<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId).apply {
            put(ApiParam.EVENT.value, "${brandPrefix}purchase")
            put(ApiParam.ITEM_ID.value, itemId)
            put(ApiParam.BRAND.value, brand)
            put(ApiParam.SITE.value, currentBrand)
            put(ApiParam.QUANTITY.value, quantity)
            put(ApiParam.PRICE.value, price)
            put(ApiParam.TOTAL.value, total)
            put(ApiParam.TRANSACTION_ID.value, transactionId)
            put(ApiParam.URL.value, "APPPURCHASE")
            // Two schemes travel in one value separated by a semicolon, each carrying the brand
            // prefix.
            put(ApiParam.SCHEME.value, "${brandPrefix}orderconfirmation1_rr;${brandPrefix}orderconfirmation1test1_rr")
        }
        return makeCall(productRecommendationsService.fetchPurchase(params))
    }

    override fun fetchEmptyCartRecommendations(customerId: String): Result2<ProductRecommendations, ApiError> {
        // Unlike the purchase and view-cart requests, no event entry is set here.
        val params = buildBaseParams(customerId).apply {
            put(ApiParam.URL.value, "APPEMPTYCART")
            put(ApiParam.SCHEME.value, "${brandPrefix}emptycart1_rr;${brandPrefix}emptycart2_rr")
        }
        return makeCall(productRecommendationsService.fetchByScheme(params))
    }

    override fun fetchViewCartRecommendations(customerId: String, itemId: String): Result2<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId).apply {
            put(ApiParam.URL.value, "APPCART")
            put(ApiParam.EVENT.value, "${brandPrefix}viewcart")
            put(ApiParam.ITEM_ID.value, itemId)
            put(ApiParam.SCHEME.value, "${brandPrefix}emptycart1_rr")
        }
        return makeCall(productRecommendationsService.fetchViewCart(params))
    }

    /**
     * The brandPrefix parameter shadows the constructor property, so these schemes use the
     * caller's prefix rather than the client's.
     */
    override fun fetchProfileRecommendations(customerId: String, brandPrefix: String): Result2<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId).apply {
            put(ApiParam.URL.value, "APPPROFILE")
            put(ApiParam.SCHEME.value, "${brandPrefix}profile1_rr;${brandPrefix}profile2_rr;${brandPrefix}profile3_rr")
        }
        return makeCall(productRecommendationsService.fetchByScheme(params))
    }

    override fun fetchFavoriteRecommendations(
        customerId: String,
        scheme: String?,
        tabdge: String?
    ): Result2<ProductRecommendations, ApiError> {
        val params = buildBaseParams(customerId).apply {
            put(ApiParam.URL.value, "APPFAVORITES")
            // A null scheme or badge still sends its key, with an empty value.
            put(ApiParam.SCHEME.value, scheme.orEmpty())
            put(ApiParam.TBADGE.value, tabdge.orEmpty())
        }
        return makeCall(productRecommendationsService.fetchFavorites(params))
    }

    override fun fetchRecommendationsWithParams(
        params: Map<String, String>,
        customerId: String
    ): Result2<ProductRecommendations, ApiError> {
        // Only base parameters are added, with no url, event or scheme; caller entries with the
        // same key as a base entry replace it.
        val finalParams = buildBaseParams(customerId).apply { putAll(params) }
        return makeCall(productRecommendationsService.fetchWithParams(finalParams))
    }

    /**
     * Maps each parameter to the query key sent to the service; QUANTITY goes out as "qty".
     */
    enum class ApiParam(val value: String) {
        APP_ID("appid"),
        TRACKING_ID("trackingid"),
        SESSION_ID("sessionid"),
        CUSTOMER_ID("customerid"),
        SCHEME("scheme"),
        EVENT("event"),
        ITEM_ID("itemid"),
        BRAND("brand"),
        SITE("site"),
        QUANTITY("qty"),
        PRICE("price"),
        TOTAL("total"),
        TRANSACTION_ID("transactionid"),
        URL("url"),
        OUTPUT("output"),
        TBADGE("tbadge")
    }
}
