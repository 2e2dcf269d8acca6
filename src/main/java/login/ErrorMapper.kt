/*
 * Translates a server error key into a LoginErrorResult, first recording the key as an analytics
 * error event.
 */
package login

import app.analytics4.NewRelicTracker
import loginresult.LoginErrorResult
import monitoringevents.AnalyticsEvent

class ErrorMapper {

    fun mapError(error: String, newRelicClient: NewRelicTracker): LoginErrorResult {
        // The event is recorded for every key, including ones that fall through to Unknown, before
        // any mapping happens.
        newRelicClient.recordEvent(AnalyticsEvent.ErrorEvent(error))

        // Matching is exact on the whole string, so a key with different case or extra text maps
        // to Unknown.
        return when(error){
            "authn.srvr.msg.invalid.credentials",
            "authn.srvr.msg.user.not.found" -> LoginErrorResult.InvalidCredentials
            "authn.srvr.msg.user.account.locked",
            "authn.srvr.msg.account.expired" -> LoginErrorResult.AccountUnavailable
            "authn.srvr.msg.password.expired",
            "authn.srvr.msg.password.policy.violated" -> LoginErrorResult.PasswordIssue
            "authn.srvr.msg.not.permitted.to.logon.at.this.time" ->{
                // This is the only key that yields TemporaryLock, and it is always built with
                // true.
                LoginErrorResult.TemporaryLock(true)
            }
            else -> LoginErrorResult.Unknown
        }


    }

    fun getUnknownResult(): LoginErrorResult.Unknown = LoginErrorResult.Unknown

    fun getFallbackResult(): LoginErrorResult.Unknown = LoginErrorResult.Unknown
}
