/*
 * Declares a source that, given an xapiDate value, emits department and trending-search results or
 * ApiError values as a Flow.
 */
package browse.departments

import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface DepartmentsRepository {
    fun fetchDepartments(xapiDate: String): Flow<Result2<DepartmentAndTrendingSearchModel, ApiError>>
}
