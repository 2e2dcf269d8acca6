package com.valvirex.velmedex.domain.session.otp.model

/**
 * The answer to a requested SMS code: the device the code went to and the customer it is for.
 */
data class SmsResetResponse(val deviceId: String, val externalCustomerId: String)
