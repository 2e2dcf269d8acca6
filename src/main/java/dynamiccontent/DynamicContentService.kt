package dynamiccontent

import com.valvirex.velmedex.domain.home.dynamic.model.DynamicContent
import retrofit2.Call
import retrofit2.http.GET

/**
 * Relative path, resolved against the base URL of the Retrofit instance.
 */
private const val PATH = "ux/mobile/v1/status/dynamic-content"

/**
 * Service interface for the dynamic content endpoint.
 */
internal interface DynamicContentService {

    /**
     * Returns an unexecuted Call; the caller decides when to execute it.
     */
    @GET(PATH)
    fun fetchDynamicContent(): Call<DynamicContent>
}
