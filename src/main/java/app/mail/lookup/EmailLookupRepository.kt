/*
 * Adapts EmailLookupDataSource to the email repository contract: each collection of the returned
 * cold flow calls the data source once and emits its result.
 */
package app.mail.lookup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import email.EmailLookupRepository as EmailRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

internal class EmailLookupRepository(private val dataSource: EmailLookupDataSource) : EmailRepository {

    override fun fetchEmailLookup(email: String): Flow<Result2<Unit, ApiError>> = flow {
        emit(dataSource.lookupEmail(email))
    }
}
