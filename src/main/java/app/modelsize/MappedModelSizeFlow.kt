/*
 * A flow that narrows mapping results to one brand's sizes. Each collect starts a new collection
 * of the upstream and feeds it through a fresh BrandModelSizeCollector, which forwards to the
 * caller's collector.
 */
package app.modelsize

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSizeMapping
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedModelSizeFlow(
    private val upstream: Flow<Result2<ModelSizeMapping, ApiError>>,
    private val brand: String
) : Flow<Result2<List<ModelSize>, ApiError>> {

    override suspend fun collect(collector: FlowCollector<Result2<List<ModelSize>, ApiError>>) {
        upstream.collect(BrandModelSizeCollector(collector, brand))
    }
}
