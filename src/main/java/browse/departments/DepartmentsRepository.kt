package browse.departments

import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import flow.Flow
import common.ApiError
import common.Result2

interface DepartmentsRepository {
    /**
     * GetDepartmentsUseCase passes xapiDate to this method unchanged.
     */
    fun fetchDepartments(xapiDate: String): Flow<Result2<DepartmentAndTrendingSearchModel, ApiError>>
}
