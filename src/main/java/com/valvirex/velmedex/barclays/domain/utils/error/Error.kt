package com.valvirex.velmedex.barclays.domain.utils.error

import androidx.annotation.Keep

/**
 * Unknown() and the base defaults both give code -1 and "Unknown Error". Note that message comes
 * before errorCode positionally.
 */
@Keep
sealed class Error (
    open val errorCode: Int = UNKNOWN_ERROR_CODE,
    open val message: String = UNKNOWN_ERROR_MESSAGE,
    open val throwable: Throwable = Throwable(UNKNOWN_ERROR_MESSAGE)
) {
    @Keep
    data class Unknown(
        override val message: String = UNKNOWN_ERROR_MESSAGE,
        override val errorCode: Int = UNKNOWN_ERROR_CODE,
        override val throwable: Throwable = Throwable(UNKNOWN_ERROR_MESSAGE)
    ) : Error()

    /** An error answered by the server with its own code (e.g. "OTPY_ERR_9021"); read by the OTP error path. */
    @Keep
    data class ServerError(
        override val serverErrorCode: String?,
        override val message: String = UNKNOWN_ERROR_MESSAGE,
        override val errorCode: Int = UNKNOWN_ERROR_CODE,
        override val throwable: Throwable = Throwable(message)
    ) : Error()

    /** The server's own error code; only ServerError carries one. */
    open val serverErrorCode: String?
        get() = null

    companion object {
        const val UNKNOWN_ERROR_CODE = -1
        const val UNKNOWN_ERROR_MESSAGE = "Unknown Error"
    }
}
