/*
 * Sets the view model's isLoading back to false after a favorites flow fails, but only when
 * showLoading was set; it ignores the collector and the throwable, so it neither emits nor
 * rethrows.
 */
package app.favorites

import com.google.gson.JsonElement
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

internal class FavoritesLoadingErrorHandler(
    private val showLoading: Boolean,
    private val viewModel: BagFavoritesViewModel
) : suspend (FlowCollector<Result<JsonElement, ApiError>>, Throwable) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<Result<JsonElement, ApiError>>,
        throwable: Throwable
    ) {
        if (showLoading) {
            viewModel.isLoading.value = false
        }
    }
}
