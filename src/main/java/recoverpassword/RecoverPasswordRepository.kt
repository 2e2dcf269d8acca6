/*
 * Contract for sending a recovery email, reported as a Flow of Unit-or-ApiError results.
 */
package recoverpassword

import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface RecoverPasswordRepository {
    fun sendRecoveryEmail(email: String): Flow<Result2<Unit, ApiError>>
}
