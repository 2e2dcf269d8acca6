/*
 * Wraps DepartmentsRepository so callers get its department flow run on an injected dispatcher, IO
 * by default, and passed through asResult.
 */
package browse.departments

import com.valvirex.velmedex.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import kotlinx.coroutines.flow.Flow
import flow.asResult
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetDepartmentsUseCase(
    private val departmentsRepository: DepartmentsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun fetchDepartments(xapiDate: String): Flow<Result2<DepartmentAndTrendingSearchModel, ApiError>> {
        // flowOn moves only the repository flow upstream of it onto dispatcher; asResult is
        // applied after it and is not shifted by that flowOn.
        return departmentsRepository.fetchDepartments(xapiDate).flowOn(dispatcher).asResult()
    }
}
