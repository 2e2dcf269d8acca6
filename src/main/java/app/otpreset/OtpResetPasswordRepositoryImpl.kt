/*
 * Wraps each OtpResetPasswordApi call in a cold Flow for the domain repository. Calling a method
 * runs nothing. Each collection invokes the matching API method once and emits its Result2
 * unchanged as a single value, so a second collection repeats the request.
 */
package app.otpreset

import com.valvirex.velmedex.domain.session.otp.model.OtpValidation
import com.valvirex.velmedex.domain.session.otp.model.SmsResetResponse
import com.valvirex.velmedex.domain.session.otp.model.UserResetPasswordOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.valvirex.velmedex.domain.session.otp.OtpResetPasswordRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class OtpResetPasswordRepositoryImpl(private val otpResetPasswordDataSource: OtpResetPasswordApi) : OtpResetPasswordRepository {
    override fun validateOtp(deviceId: String, code: String): Flow<Result2<OtpValidation, ApiError>> {
        // The API call is not suspending and runs in the collector's coroutine context, so it
        // occupies the collector's thread. Use flowOn if that thread must not wait.
        return flow {
            val response = otpResetPasswordDataSource.validateOtp(deviceId, code)
            emit(response)
        }
    }

    override fun requestPasswordResetOptions(
        email: String,
        headers: Map<String, String>
    ): Flow<Result2<UserResetPasswordOptions, ApiError>> {
        return flow {
            val response = otpResetPasswordDataSource.requestPasswordResetOptions(email, headers)
            emit(response)
        }
    }

    override fun requestSmsReset(email: String, headers: Map<String, String>): Flow<Result2<SmsResetResponse, ApiError>> {
        return flow {
            val result = otpResetPasswordDataSource.requestSmsReset(email, headers)
            emit(result)
        }
    }

    override fun resetPassword(
        customerId: String,
        newPassword: String,
        otpSessionId: String,
        headers: Map<String, String>
    ): Flow<Result2<Unit, ApiError>> {
        // Exceptions thrown by the API are not caught here and reach the collector. Only ApiError
        // results arrive as emitted values.
        return flow {
            val result = otpResetPasswordDataSource.resetPassword(customerId, newPassword, otpSessionId, headers)
            emit(result)
        }
    }
}
