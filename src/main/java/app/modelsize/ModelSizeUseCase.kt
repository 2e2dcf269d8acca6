/*
 * Hands a brand straight to ModelSizeRepository and returns its flow unchanged, adding no mapping,
 * caching or error handling of its own.
 */
package app.modelsize

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import kotlinx.coroutines.flow.Flow

class ModelSizeUseCase(
    private val modelSizeRepository: ModelSizeRepository
) {

    fun getModelSizes(brand: String): Flow<Result2<List<ModelSize>, ApiError>> {
        return modelSizeRepository.getModelSizes(brand)
    }
}
