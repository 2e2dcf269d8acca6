/*
 * Declares a single call that returns the dynamic content, or an ApiError, wrapped in a Result
 * rather than a Flow.
 */
package contentapi

import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContent
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The dynamic-content data source.
 */
interface DynamicContentApi {
    fun getDynamicContent(): Result2<DynamicContent, ApiError>
}
