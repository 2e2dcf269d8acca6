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


    companion object {
        const val UNKNOWN_ERROR_CODE = -1
        const val UNKNOWN_ERROR_MESSAGE = "Unknown Error"
    }
}
