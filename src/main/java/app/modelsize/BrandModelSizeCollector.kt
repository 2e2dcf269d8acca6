/*
 * Turns a stream of all-brand size mappings into a stream of one brand's size list by wrapping a
 * downstream collector. Each upstream Success is narrowed to the chosen brand's list and
 * re-emitted, while each Failure is passed through unchanged.
 */
package app.modelsize

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.core.Brand
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSizeMapping
import kotlinx.coroutines.flow.FlowCollector

class BrandModelSizeCollector(
    private val collector: FlowCollector<Result2<List<ModelSize>, ApiError>>,
    private val brand: String
) : FlowCollector<Result2<ModelSizeMapping, ApiError>> {

    override suspend fun emit(value: Result2<ModelSizeMapping, ApiError>) {
        when (value) {
            is Success -> {
                // Unknown brands fall back to the GAP sizes.
                val modelSize = when (brand) {
                    Brand.GAP.brandName -> value.value.gap
                    Brand.OldNavy.brandName -> value.value.on
                    Brand.Athleta.brandName -> value.value.athleta
                    Brand.BananaRepublic.brandName -> value.value.br
                    else -> value.value.gap
                }
                // Brand matching is exact string equality. For example, a brand equal to
                // Brand.OldNavy.brandName re-emits value.value.on inside a new Success.
                collector.emit(Success(modelSize))
            }
            is Failure -> collector.emit(value)
        }
    }
}
