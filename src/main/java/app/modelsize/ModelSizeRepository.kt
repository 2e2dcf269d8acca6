/*
 * Contract for getting one brand's model sizes as a Flow of results that hold either the size list
 * or an ApiError.
 */
package app.modelsize

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import kotlinx.coroutines.flow.Flow

interface ModelSizeRepository {
    fun getModelSizes(brand: String): Flow<Result2<List<ModelSize>, ApiError>>
}
