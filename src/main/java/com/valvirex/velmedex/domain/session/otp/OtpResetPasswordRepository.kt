/*
 * The calls chain by their values: requestSmsReset gives the deviceId and externalCustomerId,
 * validateOtp takes that deviceId with the code and gives the otpSessionId, and resetPassword
 * needs the customer id and that session id. Every call but validateOtp also takes a header map.
 */
package com.valvirex.velmedex.domain.session.otp

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.session.otp.model.OtpValidation
import com.valvirex.velmedex.domain.session.otp.model.SmsResetResponse
import com.valvirex.velmedex.domain.session.otp.model.UserResetPasswordOptions
import kotlinx.coroutines.flow.Flow
import result.ApiError

/**
 * The password reset by SMS code: the options of an account, the code, its check and the new password.
 */
interface OtpResetPasswordRepository {
    fun validateOtp(deviceId: String, code: String): Flow<Result2<OtpValidation, ApiError>>

    fun requestPasswordResetOptions(email: String, headers: Map<String, String>): Flow<Result2<UserResetPasswordOptions, ApiError>>

    fun requestSmsReset(email: String, headers: Map<String, String>): Flow<Result2<SmsResetResponse, ApiError>>

    fun resetPassword(
        customerId: String,
        newPassword: String,
        otpSessionId: String,
        headers: Map<String, String>
    ): Flow<Result2<Unit, ApiError>>
}
