/*
 * Serves dynamic content by passing the service's Retrofit call to makeCall, inherited from
 * BaseApiCaller, which returns either the DynamicContent or an ApiError wrapped in Result2.
 */
package dynamiccontent

import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContent
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import contentapi.DynamicContentApi
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Dynamic Content's repository
 */
internal class DynamicContentRepository(
    private val dynamicContentService: DynamicContentService
    ): BaseApiCaller(), DynamicContentApi {

    override fun getDynamicContent(): Result2<DynamicContent, ApiError> {
        return makeCall(dynamicContentService.fetchDynamicContent())
    }
}
