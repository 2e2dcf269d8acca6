/*
 * Turns FeaturedRepository flows into flows for callers. The repository work runs on the IO
 * dispatcher, and a result equal to the one just emitted is dropped. Page responses are wrapped
 * into AmsPagesModel here, while both featured loaders use adaptResponse to produce FeaturedModel.
 */
package app.featured

import adapter.adaptResponse
import com.valvirex.velmedex.domain.ams.model.AmsPagesModel
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.FeaturedModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class FeaturedService(private val featuredRepository: FeaturedRepository) {

    companion object {

    }

    fun loadAmsPages(filter: String, customerModuleId: String): Flow<Result<AmsPagesModel, ApiError>> {
        // flowOn only moves the operators above it, so the fetch runs on IO while
        // distinctUntilChanged and map run in the collector's context.
        return featuredRepository.fetchAmsPages(filter, customerModuleId).flowOn(Dispatchers.IO).distinctUntilChanged().map {
            when (it) {
                is Success -> {
                    // Only successes are rewrapped; a Failure keeps its ApiError and passes
                    // through unchanged.
                    Success(AmsPagesModel(it.value))
                }
                is Failure -> {
                    it
                }
            }
        }
    }

    fun loadFeatured(filter: String, version: String): Flow<Result<FeaturedModel, ApiError>> {
        return (featuredRepository.fetchFeatured(filter, version)
                .adaptResponse<FeaturedModel>()
                .flowOn(Dispatchers.IO)).distinctUntilChanged()
    }

    /**
     * Same pipeline as loadFeatured, but it reads from fetchFeaturedList instead of fetchFeatured.
     */
    fun loadFeaturedByVersion(filter: String, version: String): Flow<Result<FeaturedModel, ApiError>> {
        return (featuredRepository.fetchFeaturedList(filter, version)
                .adaptResponse<FeaturedModel>()
                .flowOn(Dispatchers.IO)).distinctUntilChanged()
    }

}
