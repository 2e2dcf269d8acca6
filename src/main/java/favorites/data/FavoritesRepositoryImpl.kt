/*
 * Fills FavoritesParams or LeanFavoritesParams with a fixed MarketCode.US and
 * BusinessLine.SPECIALTY, flattens them into string query maps, and forwards them to FavoritesApi.
 * Each public method builds its map as soon as it is called, but puts the API call inside a flow
 * builder, so the request runs only when the flow is collected. Each collection emits exactly one
 * Result2. Every request carries an empty header map.
 */
package favorites.data

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.AddFavoritesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.BusinessLine
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.Favorites
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesParams
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.LeanFavoritesParams
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.MarketCode
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavoritesRepositoryImpl(
    private val favoritesDataSource: FavoritesApi,
    private val isFavoritesChasMigrationEnabled: Boolean,
) : FavoritesRepository {

    /**
     * Because flow is cold, each new collection calls addFavorites again rather than replaying an
     * earlier result.
     */
    override suspend fun addFavorites(request: FavoriteRequest): Flow<Result2<AddFavoritesModel, ApiError>> = flow {
        emit(favoritesDataSource.addFavorites(request, emptyHeaders()))
    }

    override suspend fun getFavorites(customerId: String): Flow<Result2<Favorites, ApiError>> {
        val params = FavoritesParams(customerId, marketCode = MarketCode.US, lineOfBusiness = BusinessLine.SPECIALTY)
        // For customerId "c1" the map holds customer_id=c1, market_code=US,
        // line_of_business=SPECIALTY, plus the locale, page and size read from the params object.
        val queryParams = pagedParams(params)
        return flow {
            emit(favoritesDataSource.getFavorites(queryParams, emptyHeaders()))
        }
    }

    /**
     * Saves the choice through removeFavorites, so the choice travels in the DELETE request's
     * query string.
     */
    override suspend fun saveCustomerChoice(customerId: String, customerChoice: String): Flow<Result2<Unit, ApiError>> {
        val params = FavoritesParams(
            customerId = customerId,
            customerChoice = customerChoice,
            marketCode = MarketCode.US,
            lineOfBusiness = BusinessLine.SPECIALTY,
        )
        val queryParams = customerChoiceParams(params)

        return flow {
            emit(favoritesDataSource.removeFavorites(queryParams, emptyHeaders()))
        }
    }

    override suspend fun getLeanFavorites(customerId: String, brandCode: String): Flow<Result2<JsonElement, ApiError>> {
        val params = LeanFavoritesParams(
            customerId = customerId,
            marketCode = MarketCode.US,
            lineOfBusiness = BusinessLine.SPECIALTY,
            brandCode = brandCode,
        )
        val queryParams = leanParams(params)

        return flow {
            emit(favoritesDataSource.getLeanFavorites(queryParams, emptyHeaders()))
        }
    }

    /**
     * Shared by all four calls, so the same empty map is sent every time.
     */
    private fun emptyHeaders(): Map<String, String> = emptyMap()

    /**
     * A new mutable map is returned on each call, so the keys that pagedParams and
     * customerChoiceParams add never carry over into another request.
     */
    private fun baseParams(request: FavoritesParams): MutableMap<String, String> = mutableMapOf(
        "customer_id" to request.customerId,
        "market_code" to request.marketCode.name,
        "line_of_business" to request.lineOfBusiness.name,
    )

    private fun pagedParams(request: FavoritesParams): MutableMap<String, String> {
        val params = baseParams(request)
        // The paging keys are added only for getFavorites, so the customer-choice request carries
        // just the three base keys plus customer_choice.
        params["locale"] = request.locale
        params["page"] = request.page.toString()
        params["size"] = request.size.toString()
        return params
    }

    private fun customerChoiceParams(request: FavoritesParams): MutableMap<String, String> {
        val params = baseParams(request)
        // A null choice becomes an empty string, so the key is always present, with an empty value
        // in that case.
        params["customer_choice"] = request.customerChoice.orEmpty()
        return params
    }

    /**
     * Takes LeanFavoritesParams and cannot call baseParams, so it repeats the three shared keys
     * and adds response_type and brand_code.
     */
    private fun leanParams(request: LeanFavoritesParams): MutableMap<String, String> = mutableMapOf(
        "customer_id" to request.customerId,
        "market_code" to request.marketCode.name,
        "line_of_business" to request.lineOfBusiness.name,
        "response_type" to request.responseType,
        "brand_code" to request.brandCode,
    )
}
