/*
 * Fetches the department list from DepartmentsApi and turns it into a
 * DepartmentAndTrendingSearchModel, returned as a Flow that emits one result. The data source is
 * called inside the flow builder, so the request runs only when the flow is collected and runs
 * again on each collection. A Success is mapped through mapResponse and DepartmentMapper, while a
 * Failure is emitted unchanged.
 */
package app.departments3

import app.departments4.DepartmentMapper
import browse.departments.DepartmentsRepository
import com.valvirex.velmedex.data.home.browse.shop.deparments.model.CategoriesResponse
import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

class DepartmentRepository constructor(
    private val departmentsDataSource: DepartmentsApi,
    private val departmentDataMapper: DepartmentMapper
) : DepartmentsRepository {

    private fun mapResponse(categoriesResponse: CategoriesResponse) =
        categoriesResponse.toDepartmentAndTrendingSearchModel()

    private fun CategoriesResponse.toDepartmentAndTrendingSearchModel(): DepartmentAndTrendingSearchModel {
        // Null categories or null topSearchTerms become empty lists, so the model never holds a
        // null list. Entries whose id is null or empty are dropped before mapping, so the elvis
        // fallback on id is not reached.
        return DepartmentAndTrendingSearchModel(
            departments = categories?.asSequence()
                ?.filter { departmentResponse ->
                    departmentResponse.id.isNullOrEmpty().not()
                }?.map { departmentResponse ->
                    departmentDataMapper.toDepartmentModel(departmentResponse.id ?: "", departmentResponse)
                }?.toList() ?: emptyList(),
            topSearchTerms = topSearchTerms ?: emptyList(),
        )
    }

    override fun fetchDepartments(xapiDate: String): Flow<Result2<DepartmentAndTrendingSearchModel, ApiError>> = flow {
        emit(
            when (val result = departmentsDataSource.fetchDepartments(xapiDate)) {
                is Success -> Success(mapResponse(result.value))
                is Failure -> result
            },
        )
    }
}
