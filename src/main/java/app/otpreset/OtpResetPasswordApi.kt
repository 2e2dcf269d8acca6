/*
 * Declares the password-reset calls: validating an OTP code for a device, fetching reset options
 * and requesting an SMS reset by email, and setting a new password for a customer under an OTP
 * session id. Each call returns directly, with either its model or an ApiError in Result2.
 */
package app.otpreset

import com.valvirex.velmedex.domain.session.otp.model.OtpValidation
import com.valvirex.velmedex.domain.session.otp.model.SmsResetResponse
import com.valvirex.velmedex.domain.session.otp.model.UserResetPasswordOptions
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * API вызовы пакета сброса пароля
 */
interface OtpResetPasswordApi {

    fun validateOtp(
        deviceId: String,
        code: String
    ): Result2<OtpValidation, ApiError>

    fun requestPasswordResetOptions(
        email: String,
        headers: Map<String, String>
    ): Result2<UserResetPasswordOptions, ApiError>

    fun requestSmsReset(
        email: String,
        headers: Map<String, String>,
    ): Result2<SmsResetResponse, ApiError>

    fun resetPassword(
        customerId: String,
        newPassword: String,
        otpSessionId: String,
        headers: Map<String, String>
    ): Result2<Unit, ApiError>

}
