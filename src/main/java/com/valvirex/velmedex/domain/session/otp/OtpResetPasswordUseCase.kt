/*
 * Wraps each repository call with flowOn, so the repository's flow runs on the dispatcher
 * (Dispatchers.IO by default) while the caller collects in its own context. The options lookup and
 * the SMS request pass an empty header map; only the reset passes one, and it holds the brand.
 */
package com.valvirex.velmedex.domain.session.otp

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.session.otp.model.OtpValidation
import com.valvirex.velmedex.domain.session.otp.model.SmsResetResponse
import com.valvirex.velmedex.domain.session.otp.model.UserResetPasswordOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError

/**
 * The steps of the password reset by SMS code, run on [dispatcher]; the reset itself is sent for
 * the shopper's brand.
 */
class OtpResetPasswordUseCase(
    private val otpResetPasswordRepository: OtpResetPasswordRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getResetPasswordOptions(email: String): Flow<Result2<UserResetPasswordOptions, ApiError>> =
        otpResetPasswordRepository.requestPasswordResetOptions(email, emptyMap()).flowOn(dispatcher)

    fun validateOtp(deviceId: String, code: String): Flow<Result2<OtpValidation, ApiError>> =
        otpResetPasswordRepository.validateOtp(deviceId, code).flowOn(dispatcher)

    fun requestSmsCode(email: String): Flow<Result2<SmsResetResponse, ApiError>> =
        otpResetPasswordRepository.requestSmsReset(email, emptyMap()).flowOn(dispatcher)

    /**
     * The header map is built here, so brandCode "X" gives a map of "brand" to "X". The other
     * arguments pass through unchanged, and externalCustomerId becomes the repository's
     * customerId.
     */
    fun resetPassword(
        externalCustomerId: String,
        newPassword: String,
        otpSessionId: String,
        brandCode: String
    ): Flow<Result2<Unit, ApiError>> =
        otpResetPasswordRepository.resetPassword(externalCustomerId, newPassword, otpSessionId, mapOf(BRAND_HEADER to brandCode))
            .flowOn(dispatcher)

    companion object {
        private const val BRAND_HEADER = "brand"
    }
}
