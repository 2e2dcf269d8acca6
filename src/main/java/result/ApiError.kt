package result

/**
 * Why a call failed: the error side of a Result.
 */
sealed class ApiError(open val message: String? = null, open val code: Int = -1) {

    data class GenericError(
        override val message: String? = null,
        override val code: Int = -1,
        val cause: Throwable? = null
    ) : ApiError(message, code)

    data class Generic(
        override val message: String? = null,
        override val code: Int = -1,
        val cause: Throwable? = null
    ) : ApiError(message, code)

    class Retryable : ApiError()

    class PasswordResetError : ApiError()

    data class SignInRequiredError(val status: String?, val flowId: String?) : ApiError()

    class Unauthorized : ApiError()

    class SessionError : ApiError()

    class LeapFrogError : ApiError()

    class CartError : ApiError()

    data class Message(val reason: String?) : ApiError(reason)

    class Loading : ApiError()

    class Default : ApiError()

    class Dialog : ApiError()
}
