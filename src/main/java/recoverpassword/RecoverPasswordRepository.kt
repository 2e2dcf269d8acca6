package recoverpassword

import flow.Flow
import result.ApiError
import result.Result2

/**
 * Returns a flow of results for sending a recovery email to the given address.
 */
interface RecoverPasswordRepository {
    fun sendRecoveryEmail(email: String): Flow<Result2<Unit, ApiError>>
}
