/*
 * Declares repository calls for featured shop content and page data, each returning a flow of
 * results that fail with ApiError.
 */
package app.featured

import com.valvirex.velmedex.domain.ams.model.AmsPagesResponse
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface FeaturedRepository {
  fun fetchFeaturedList(filter: String, version: String): Flow<Result<FeaturedModel, ApiError>>
  /**
   * Takes a customer module id rather than a version, and yields the raw pages response that
   * FeaturedService wraps into AmsPagesModel.
   */
  fun fetchAmsPages(filter: String, customerModuleId: String): Flow<Result<AmsPagesResponse, ApiError>>
  fun fetchFeatured(filter: String, version: String): Flow<Result<FeaturedModel, ApiError>>
}
