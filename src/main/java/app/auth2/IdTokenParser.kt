/*
 * Declares one operation that turns a token string into an IdToken, which may be null.
 */
package app.auth2

import com.valvirex.velmedex.barclays.domain.session.model.IdToken

interface IdTokenParser {
    fun parse(token: String): IdToken?
}
