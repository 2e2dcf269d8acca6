/*
 * Declares three non-suspending calls that return a Result2 of a model or an ApiError. Two of them
 * take a filter and a version and yield FeaturedModel. One takes a filter and a customer module id
 * and yields AmsPagesResponse.
 */
package app.shop.featured

import com.valvirex.velmedex.domain.ams.model.AmsPagesResponse
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface FeaturedDataSource {

    fun fetchFeaturedList(filter :String, version :String):
            Result2<FeaturedModel, ApiError>

    fun fetchAmsPages(filter :String, customerModuleId :String):
            Result2<AmsPagesResponse, ApiError>

    fun fetchFeatured(filter :String, version :String):
            Result2<FeaturedModel, ApiError>
}
