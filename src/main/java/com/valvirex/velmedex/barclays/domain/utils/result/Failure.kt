/*
 * Failure case of Result: error, value and requireError all return the same stored reason.
 */
package com.valvirex.velmedex.barclays.domain.utils.result

import androidx.annotation.Keep

@Keep
data class Failure<out E>(
    val reason: E
) : Result<Nothing, E>() {
    val error: E get() = reason
    val value: E get() = reason
    fun requireError(): E = reason
}
