/*
 * Contract for an email lookup that emits Unit-or-ApiError results as a Flow.
 */
package email

import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlin.Unit

interface EmailLookupRepository {
    fun fetchEmailLookup(email: String): Flow<Result2<Unit, ApiError>>
}
