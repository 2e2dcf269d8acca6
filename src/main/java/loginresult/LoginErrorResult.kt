package loginresult

/**
 * Why a web sign-in did not complete, as the sign-in screen shows it.
 */
sealed class LoginErrorResult {
    object InvalidCredentials : LoginErrorResult()
    object AccountUnavailable : LoginErrorResult()
    object PasswordIssue : LoginErrorResult()
    data class TemporaryLock(val isLocked: Boolean) : LoginErrorResult()
    object Timeout : LoginErrorResult()
    object Error : LoginErrorResult()
    object Cancelled : LoginErrorResult()
    object Unknown : LoginErrorResult()
}
