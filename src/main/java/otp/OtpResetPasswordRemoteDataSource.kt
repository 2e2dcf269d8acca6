/*
 * Implements the password-reset API over two Retrofit interfaces: the reset interface serves OTP
 * validation, reset options and the password change, and the text-message interface serves the SMS
 * reset. Each method wraps its plain arguments into a small map, so an email becomes a map with
 * the single key "email", then passes the built call to BaseApiCaller's makeCall and returns its
 * Result unchanged. Headers supplied by callers are passed through as given.
 */
package otp

import app.otpreset.OtpResetPasswordApi
import com.valvirex.velmedex.domain.session.otp.model.OtpValidation
import com.valvirex.velmedex.domain.session.otp.model.SmsResetResponse
import com.valvirex.velmedex.domain.session.otp.model.UserResetPasswordOptions
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The password-reset data source over its two APIs: the reset API and the text-message API.
 */
class OtpResetPasswordRemoteDataSource(
    private val resetApi: OtpResetPasswordRetrofitApi,
    private val smsApi: OtpResetSmsApi,
) : BaseApiCaller(), OtpResetPasswordApi {

    /**
     * The code goes into a map under "code", while the device id is passed as its own argument.
     */
    override fun validateOtp(deviceId: String, code: String): Result2<OtpValidation, ApiError> =
        makeCall(resetApi.validateOtp(deviceId, mapOf("code" to code)))

    override fun requestPasswordResetOptions(
        email: String,
        headers: Map<String, String>,
    ): Result2<UserResetPasswordOptions, ApiError> =
        makeCall(resetApi.getResetPasswordOptions(mapOf("email" to email), headers))

    override fun requestSmsReset(email: String, headers: Map<String, String>): Result2<SmsResetResponse, ApiError> =
        makeCall(smsApi.requestSmsReset(mapOf("email" to email), headers))

    /**
     * The new password and OTP session id travel together in one map under "password" and
     * "otpSessionId", with customerId passed on its own.
     */
    override fun resetPassword(
        customerId: String,
        newPassword: String,
        otpSessionId: String,
        headers: Map<String, String>,
    ): Result2<Unit, ApiError> =
        makeCall(resetApi.resetPassword(customerId, mapOf("password" to newPassword, "otpSessionId" to otpSessionId), headers))
}
