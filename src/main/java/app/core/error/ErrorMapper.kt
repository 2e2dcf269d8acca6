package app.core.error

import app.core.result.Failure
import com.valvirex.wallet.barclays.domain.utils.error.Error

/**
 * Wraps a caught throwable as an unknown failure, keeping it as cause.
 */
fun unknownErrorResult(throwable: Throwable): Failure<Error.Unknown> =
    Failure(
        Error.Unknown(
            cause = throwable
        )
    )
