/*
 * Fetches featured content from AmsService and turns each call into a Result2 through makeCall,
 * which comes from BaseApiCaller. One fetch asks by brand, category and OS. The other also sends
 * date-based query parameters built from a filter string.
 */
package app.modelsize

import ams2.AmsService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import app.query.QueryParamParser
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import home.featured.FeaturedDataSource

class FeaturedModelService(
    private val amsService: AmsService,
    private val utilsParams: QueryParamParser
) : FeaturedDataSource, BaseApiCaller() {

    override fun fetchFeatured(brandName: String, categoryId: String, osAndroid: String):
            Result2<FeaturedModel, ApiError> {
        // The service method runs here as an argument, before makeCall receives its result.
        return makeCall(
            call = amsService.getCyraLixContent(
                brandName = brandName, osAndroid = osAndroid,
                categoryId = categoryId
            )
        )
    }

    override fun fetchFilteredFeatured(
        brandName: String, categoryId: String, amsDateFilter: String, osAndroid:
        String
    ): Result2<FeaturedModel, ApiError> {
        // amsDateFilter never reaches the service as a raw string, only as the parameters returned
        // by parseFilterParams.
        return makeCall(
            call = amsService.getFutureDateContent(
                brandName = brandName, osAndroid = osAndroid,
                categoryId = categoryId,
                queryParameters = utilsParams.parseFilterParams(amsDateFilter)
            )
        )
    }
}
