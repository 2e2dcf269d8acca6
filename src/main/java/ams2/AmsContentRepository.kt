/*
 * Adapts AmsService calls to the FeaturedDataSource contract. Each fetch turns the filter string
 * into a query map through QueryParamParser and adds the brand code and OS value held by the
 * instance. It then hands the resulting Retrofit Call to makeCall from BaseApiCaller, which yields
 * a Result2 of the model or an ApiError.
 */
package ams2

import com.valvirex.velmedex.domain.ams.model.AmsPagesResponse
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import app.shop.featured.FeaturedDataSource
import app.query.QueryParamParser
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class AmsContentRepository(
    private val amsService: AmsService,
    private val osAndroid: String,
    private val brandCode: String,
    private val utilsParams: QueryParamParser
) : BaseApiCaller(), FeaturedDataSource {

    override fun fetchFeaturedList(filter: String, version: String): Result2<FeaturedModel, ApiError> {
        val queryParams = utilsParams.parseFilterParams(filter)

        return makeCall(
            call = amsService.getNavigation(brandCode, version, osAndroid, queryParams)
        )
    }

    override fun fetchAmsPages(filter: String, customerModuleId: String): Result2<AmsPagesResponse, ApiError> {
        return makeCall(
            call = amsService.getPagesFeed(brandCode, customerModuleId, osAndroid, utilsParams.parseFilterParams(filter))
        )
    }

    /**
     * Unlike fetchFeaturedList, this targets the time-travel navigation path and leaves categoryId
     * at its null default, so no separate filter query is added.
     */
    override fun fetchFeatured(filter: String, version: String): Result2<FeaturedModel, ApiError> {
        val queryParams = utilsParams.parseFilterParams(filter)
        return makeCall(
            call = amsService.getFutureDateContent(brandCode, version, osAndroid, queryParameters = queryParams)
        )
    }

}
