/*
 * Sends an email lookup by wrapping the address in an EmailLookupRequest and passing the Retrofit
 * call to the inherited makeCall, which yields the Result2 returned to callers.
 */
package app.email

import app.mail.lookup.EmailLookupDataSource
import com.valvirex.velmedex.domain.session.emailtriage.model.EmailLookupRequest
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class EmailLookupRepository(
    private val emailLookupService: EmailLookupApi,
) : BaseApiCaller(), EmailLookupDataSource {

    override fun lookupEmail(email: String): Result2<Unit, ApiError> =
        makeCall(emailLookupService.postEmailLookup(EmailLookupRequest(email)))
}
