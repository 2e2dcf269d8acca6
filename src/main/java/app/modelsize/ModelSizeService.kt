/*
 * Source of the model-size mapping across brands, delivered as a Flow of results that carry an
 * ApiError on failure.
 */
package app.modelsize

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSizeMapping
import kotlinx.coroutines.flow.Flow

interface ModelSizeService {
    fun getModelSizeMappings(): Flow<Result2<ModelSizeMapping, ApiError>>
}
