/*
 * Fetches the department categories by building a query map and a header map, passing the
 * service's unexecuted Call to the inherited makeCall, and returning that Result of
 * CategoriesResponse or ApiError.
 */
package com.valvirex.velmedex.framework.home.browse.shop.departments

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.data.home.browse.shop.deparments.model.CategoriesResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import app.departments3.DepartmentsApi
import settings.PreviewInventoryAwareToggle

class DepartmentsRepository(
    private val departmentsService: DepartmentsService,
    private val previewInventoryAwarePreferences: PreviewInventoryAwareToggle
) : BaseApiCaller(), DepartmentsApi {

    /**
     * The map lives on the instance, so it is kept between calls, and each fetch overwrites the
     * same version key.
     */
    private var headers: MutableMap<String, String> = HashMap()

    override fun fetchDepartments(xapiDate: String): Result2<CategoriesResponse, ApiError> {
        headers["x-api-browse-version"] = "v2"
        val queryParams = mutableMapOf<String, String>()
        // An empty date sends no previewDate parameter. For example, "" leaves the query map
        // empty.
        if (xapiDate.isNotEmpty()) {
            queryParams["previewDate"] = xapiDate
        }
        return makeCall(departmentsService.getCategories(queryParams, headers))
    }

}
