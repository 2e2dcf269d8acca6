/*
 * Declares a single synchronous email lookup returning success or ApiError.
 */
package app.mail.lookup

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface EmailLookupDataSource {
    fun lookupEmail(email: String): Result2<Unit, ApiError>
}
