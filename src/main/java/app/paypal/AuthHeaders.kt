/*
 * Process-wide singleton that builds token-request headers from a client id.
 */
package app.paypal

import android.util.Base64

class AuthHeaders private constructor() {
	companion object {
		private val INSTANCE = AuthHeaders()

		@JvmStatic
		fun getInstance(): AuthHeaders {
			return INSTANCE
		}
	}

	// Basic auth built from the client id alone.
	fun buildAuthHeaders(clientId: String): Map<String, String> {
		val clientIdBytes = clientId.toByteArray(Charsets.UTF_8)
		// NO_WRAP keeps the encoding on one line, as header values allow no line breaks; client id
		// "abc" gives "Basic YWJj".
		val encodedClientId = Base64.encodeToString(clientIdBytes, Base64.NO_WRAP)
		return hashMapOf<String, String>(
			"Authorization" to "Basic $encodedClientId",
			"client_id" to clientId,
			"PAYPAL-ENTRY-POINT" to "http://uri.paypal.com/API_UNKNOWN/Server/oauth2/PlatformApiServ/POST_token?flow_type=nativexo"
		)
	}
}
