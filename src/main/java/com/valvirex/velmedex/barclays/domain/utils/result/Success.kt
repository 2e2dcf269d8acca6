/*
 * Success case of Result: data and requireValue both return the stored value.
 */
package com.valvirex.velmedex.barclays.domain.utils.result

import androidx.annotation.Keep

@Keep
data class Success<out T>(
    val value: T
) : Result<T, Nothing>() {
    val data: T get() = value
    fun requireValue(): T = value
}
