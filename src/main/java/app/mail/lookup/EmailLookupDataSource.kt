package app.mail.lookup

import result.ApiError
import result.Result2

internal interface EmailLookupDataSource {
    /**
     * Success carries no payload; only whether the lookup succeeded or failed matters.
     */
    fun lookupEmail(email: String): Result2<Unit, ApiError>
}
