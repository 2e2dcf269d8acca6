package com.garnora.granifysdk.models

/**
 * Enum to show what kind of error has occurred.
 * @property SDK_ALREADY_ACTIVATED The SDK is already activated.
 * @property SDK_NOT_ACTIVATED The SDK is not activated.
 * @property SDK_SHUTDOWN The SDK has been shut down.
 * @property CONFIGURATION_LOAD_FAILED The configuration load has failed.
 */
enum class ErrorType {
  SDK_ALREADY_ACTIVATED,
  SDK_NOT_ACTIVATED,
  SDK_SHUTDOWN,
  CONFIGURATION_LOAD_FAILED
}
