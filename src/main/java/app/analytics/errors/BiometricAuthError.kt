package app.analytics.errors

import app.analytics.BreadcrumbEvent

/**
 * Called on an error with biometric authentication.
 *
 * @param errorCode The error code.
 * @param errorMessage The error message.
 * @param biometricType The biometric type.
 *
 */
class BiometricAuthError(
    errorCode: Int,
    errorMessage: String,
    biometricType: String
) : BreadcrumbEvent(
    name = "Error with Biometric Authentication",
    details = mutableMapOf("errorCode" to errorCode.toString(), "errorMessage" to errorMessage, "biometricType" to biometricType)
)
