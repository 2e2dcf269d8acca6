/*
 * Declares the department fetch that DepartmentRepository wraps, returning either the categories
 * response or an ApiError directly rather than suspending.
 */
package app.departments3

import com.valvirex.velmedex.data.home.browse.shop.deparments.model.CategoriesResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface DepartmentsApi {

        fun fetchDepartments(
            xapiDate: String,
        ): Result2<CategoriesResponse, ApiError>

}
