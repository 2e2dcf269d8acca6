package app.modelsize

import apiresult.ApiError
import apiresult.Result2
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSizeMapping
import kotlinx.coroutines.flow.Flow

interface ModelSizeService {
    /**
     * Each mapping holds a size list per brand: gap, on, athleta and br.
     */
    fun getModelSizeMappings(): Flow<Result2<ModelSizeMapping, ApiError>>
}
