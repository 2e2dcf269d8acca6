/*
 * Wraps a caught throwable in a Failure holding Error.Unknown, keeping the throwable as its cause.
 */
package app.core.error

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.error.Error

fun unknownErrorResult(throwable: Throwable): Failure<Error.Unknown> =
    Failure(
        Error.Unknown(
            throwable = throwable
        )
    )
