package com.garnora.granifysdk.models

/**
 * A custom product property value: text or a whole number.
 */
sealed class StringOrInt {
    data class StringWrapper(val value: String) : StringOrInt()
    data class IntWrapper(val value: Int) : StringOrInt()
}
