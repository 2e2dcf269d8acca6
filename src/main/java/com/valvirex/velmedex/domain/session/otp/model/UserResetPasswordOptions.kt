package com.valvirex.velmedex.domain.session.otp.model

/**
 * How an account can reset its password; no phone number means by email only.
 */
data class UserResetPasswordOptions(val phoneNumber: String?)
