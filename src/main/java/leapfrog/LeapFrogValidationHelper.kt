package leapfrog

import com.valvirex.velmedex.domain.home.mybag.model.LeapfrogHeaders

/**
 * Checks the headers of an order an associate places for a customer (LeapfrogHeaders) before a
 * checkout call: an associate id without the customer's access token cannot be sent. headers gives
 * null when no associate is placing the order, as in the shopper's own app.
 */
class LeapFrogValidationHelper(private val headers: () -> LeapfrogHeaders? = { null }) {
    fun hasValidationError(): Boolean =
        headers()?.let { it.xemp != null && it.accessToken.isNullOrBlank() } ?: false
}
