package app.email

import com.valvirex.velmedex.domain.session.emailtriage.model.EmailLookupRequest
import eo0.a_2
import eo0.o_2
import zn0.d_2

interface EmailLookupApi {
    /**
     * The response type is Unit, so a lookup returns no data.
     */
    @o_2("ux/mobile/v1/user/email-lookup")
    fun postEmailLookup(@a_2 email: EmailLookupRequest): d_2<Unit>
}
