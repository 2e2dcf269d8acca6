/*
 * Every public method builds the same cold flow through fetch, passing an internal parameter map
 * and the external call, and fetch picks one by the flag. The two paths get different inputs: the
 * internal source sees only a small key map plus customer id and brand code, while the external
 * lambda gets the method's own arguments. Results become the domain model through
 * RecommendationMapper, and failures pass through.
 */
package app.recommendations

import app.recommendations2.RecommendationMapper
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import recommendation.RecommendationService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductRecommendations as FrameworkRecommendations

/**
 * Recommendations from the external service, or from the app's own service when the caller's
 * internal flag is on; both answers end in the domain model. Each flow asks once per collection.
 */
class ProductRecommendationsRepositoryImpl(
    private val dataSource: RecommendationsService,
    private val internalRecommendationsDataSource: InternalRecommendationsDataSource,
    private val recommendationsMapper: RecommendationMapper,
) : RecommendationService {

    /**
     * productId goes into the internal map only, and the external call gets params as passed. With
     * params {a=1} and productId 42, the internal source sees {a=1, productId=42}. A params entry
     * already keyed productId is overwritten by the plus.
     */
    override fun fetchProductRecommendations(
        params: Map<String, String>,
        customerId: String,
        productBrandCode: String,
        productId: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(isInternalRecommendationEnabled, params + (PRODUCT_ID to productId), customerId, productBrandCode) {
            dataSource.fetchRecommendationsWithParams(params, customerId)
        }

    /**
     * Same shape as fetchProductRecommendations, but params reach both sources unchanged.
     */
    override fun fetchParamRecommendations(
        params: Map<String, String>,
        customerId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(isInternalRecommendationEnabled, params, customerId, productBrandCode) {
            dataSource.fetchRecommendationsWithParams(params, customerId)
        }

    /**
     * A null scheme or tbadge becomes an empty string in the internal map, so that map always has
     * both keys, while the external call still gets the nulls.
     */
    override fun fetchSchemeRecommendations(
        customerId: String,
        scheme: String?,
        tbadge: String?,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(
            isInternalRecommendationEnabled,
            mapOf(SCHEME to scheme.orEmpty(), TBADGE to tbadge.orEmpty()),
            customerId,
            productBrandCode,
        ) {
            dataSource.fetchFavoriteRecommendations(customerId, scheme, tbadge)
        }

    /**
     * The internal source gets no keys here, only the customer id and brand code.
     */
    override fun fetchCustomerRecommendations(
        customerId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(isInternalRecommendationEnabled, emptyMap(), customerId, productBrandCode) {
            dataSource.fetchEmptyCartRecommendations(customerId)
        }

    /**
     * Only itemId reaches the internal source; brand, currentBrand, quantity, price, total and
     * transactionId are used by the external call alone.
     */
    override fun fetchPurchaseRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(isInternalRecommendationEnabled, mapOf(ITEM_ID to itemId), customerId, productBrandCode) {
            dataSource.fetchPurchaseRecommendations(customerId, itemId, brand, currentBrand, quantity, price, total, transactionId)
        }

    override fun fetchItemRecommendations(
        customerId: String,
        itemId: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(isInternalRecommendationEnabled, mapOf(ITEM_ID to itemId), customerId, productBrandCode) {
            dataSource.fetchViewCartRecommendations(customerId, itemId)
        }

    /**
     * brandPrefix is used by the external call alone, and the internal request gets an empty map.
     */
    override fun fetchBrandRecommendations(
        customerId: String,
        brandPrefix: String,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean,
    ): Flow<Outcome<ProductRecommendations, ApiError>> =
        fetch(isInternalRecommendationEnabled, emptyMap(), customerId, productBrandCode) {
            dataSource.fetchProfileRecommendations(customerId, brandPrefix)
        }

    /**
     * The external lambda runs only inside the flow block and only when the flag is off, so no
     * external request is made on the internal path or before collection. Exceptions thrown by
     * either source are not caught here and reach the collector.
     */
    private fun fetch(
        isInternalRecommendationEnabled: Boolean,
        internalParams: Map<String, String>,
        customerId: String,
        productBrandCode: String,
        external: () -> Outcome<FrameworkRecommendations, ApiError>,
    ): Flow<Outcome<ProductRecommendations, ApiError>> = flow {
        val result = if (isInternalRecommendationEnabled) {
            // Only Success is remapped, with mapInternal; a Failure is emitted as the same object,
            // keeping its ApiError.
            when (val internal = internalRecommendationsDataSource.fetchRecommendations(internalParams, customerId, productBrandCode)) {
                is Success -> Success(recommendationsMapper.mapInternal(internal.value))
                is Failure -> internal
            }
        } else {
            // External answers use mapFramework instead, since they arrive as the framework's
            // ProductRecommendations type.
            when (val response = external()) {
                is Success -> Success(recommendationsMapper.mapFramework(response.value))
                is Failure -> response
            }
        }
        emit(result)
    }

    /**
     * Keys of the internal parameter maps; the external calls do not use them.
     */
    private companion object {
        const val PRODUCT_ID = "productId"
        const val ITEM_ID = "itemid"
        const val SCHEME = "scheme"
        const val TBADGE = "tbadge"
    }
}
