/*
 * A sealed hierarchy of call failures, so a when over ApiError can cover every case. The base
 * holds a message, a code that defaults to -1, and a throwable built from the message when none is
 * given. Subclasses built without arguments therefore carry a null message, code -1 and a fresh
 * Throwable.
 */
package result

import com.valvirex.common.utils.domain.FieldError

/**
 * Why a call failed: the error side of a Result.
 */
sealed class ApiError(
    open val message: String? = null,
    open val code: Int = -1,
    open val throwable: Throwable = Throwable(message)
) {

    /** statusCode is the HTTP status and path the url of the failed call; code may come from the body. */
    data class GenericError(
        override val message: String? = null,
        override val code: Int = -1,
        val cause: Throwable? = null,
        val statusCode: Int = code,
        val path: String = "",
        val reason: String? = null
    ) : ApiError(message, code, cause ?: Throwable(message))

    /**
     * Like GenericError but without the status, path and reason fields; both are data classes and
     * compare by their properties.
     */
    data class Generic(
        override val message: String? = null,
        override val code: Int = -1,
        val cause: Throwable? = null
    ) : ApiError(message, code, cause ?: Throwable(message))

    /**
     * Plain classes compare by identity, so two Retryable() values are never equal; match them
     * with is.
     */
    class Retryable : ApiError()

    class Unknown : ApiError()

    class PasswordResetError(message: String? = null, code: Int = -1, throwable: Throwable = Throwable(message)) :
        ApiError(message, code, throwable)

    /**
     * A null throwable falls back to a new Throwable that carries the message.
     */
    class ConflictError(message: String?, code: Int, throwable: Throwable?) :
        ApiError(message, code, throwable ?: Throwable(message))

    class UnauthorizedError(message: String?, code: Int, throwable: Throwable?) :
        ApiError(message, code, throwable ?: Throwable(message))

    data class ValidationError(override val message: String?, override val code: Int, val fields: List<FieldError>) :
        ApiError(message, code)

    /** The sign-in flow asks for the fallback login. */
    class FallbackRequiredError : ApiError()

    /** The call could not reach the server. */
    class PoorConnectionError(message: String? = null, code: Int = -1, throwable: Throwable = Throwable(message)) :
        ApiError(message, code, throwable)

    class CredentialsRequiredError : ApiError()

    class AuthorizationCancelledError : ApiError()

    /**
     * Passes only code to the base, so message is null.
     */
    data class SignInRequiredError(
        override val code: Int = -1,
        val status: String? = null,
        val credentials: String? = null,
        val flowId: String? = null
    ) : ApiError(code = code)

    class Unauthorized : ApiError()

    class SessionError : ApiError()

    class LeapFrogError : ApiError()

    class CartError : ApiError()

    /**
     * The reason also becomes the base message, and code stays -1.
     */
    data class Message(val reason: String?) : ApiError(reason)

    class Loading : ApiError()

    class Default : ApiError()

    class Dialog : ApiError()
}
