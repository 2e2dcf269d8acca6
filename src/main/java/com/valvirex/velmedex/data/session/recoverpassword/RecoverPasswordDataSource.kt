package com.valvirex.velmedex.data.session.recoverpassword

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * Sends the password-reset email; success carries no data.
 */
interface RecoverPasswordDataSource {
    fun recoverPassword(email: String): Result<Unit, ApiError>
}
