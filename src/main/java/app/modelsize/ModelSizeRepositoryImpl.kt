/*
 * Takes the service's flow of all-brand mappings and wraps it in MappedModelSizeFlow. Narrowing to
 * the requested brand happens only when the returned flow is collected.
 */
package app.modelsize

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import kotlinx.coroutines.flow.Flow

class ModelSizeRepositoryImpl(
    private val modelSizeService: ModelSizeService
) : ModelSizeRepository {

    override fun getModelSizes(brand: String): Flow<Result2<List<ModelSize>, ApiError>> {
        return MappedModelSizeFlow(modelSizeService.getModelSizeMappings(), brand)
    }
}
