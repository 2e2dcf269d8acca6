package com.valvirex.velmedex.domain.session.otp.model

/**
 * The answer to a checked SMS code: the OTP session the new password is set under.
 */
data class OtpValidation(val otpSessionId: String)
