/*
 * Supplies fixed request defaults: an app-name header, and query parameters that pair the given
 * customer id with the US country code.
 */
package address.api

interface BaseApi {
    fun defaultHeaders(): Map<String, String> = mapOf(
        "X-App-Name" to "MOBILE_APP_ANDROID"
    )

    fun defaultParams(customerId: String): Map<String, String> = mapOf(
        "external_customer_id" to customerId,
        "country_code" to "US"
    )
}
