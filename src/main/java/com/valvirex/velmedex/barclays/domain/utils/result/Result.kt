package com.valvirex.velmedex.barclays.domain.utils.result

import androidx.annotation.Keep

/**
 * The outcome of a call: a [Success] holding its value or a [Failure] holding its reason.
 */
@Keep
sealed class Result<out T, out E>
