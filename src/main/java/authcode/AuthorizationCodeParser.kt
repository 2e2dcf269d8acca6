/*
 * Extracts an authorization code from a redirect URL's query string, and accepts it only when the
 * state that came back matches the expected state.
 */
package authcode

import com.valvirex.wallet.authentication.domain.signin.authorizationcode.model.AuthorizationCode
import java.net.MalformedURLException
import java.net.URL
import urls.queryParams

class AuthorizationCodeParser {

    fun parse(locationUrl: String, state: String): AuthorizationCode? {
        return try {
            val locationUrlParams = queryParams(URL(locationUrl))
            val (code, receivedState) = locationUrlParams["code"] to locationUrlParams["state"]
            // Example: query code=abc&state=xyz with state xyz yields AuthorizationCode(abc, xyz);
            // state other, or a blank code, yields null.
            if (!code.isNullOrBlank() && !receivedState.isNullOrBlank() && receivedState == state) {
                AuthorizationCode(code, receivedState)
            } else {
                null
            }
        } catch (exception: MalformedURLException) {
            null
        }
    }
}
