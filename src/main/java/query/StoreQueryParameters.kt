package query

/**
 * The search options sent with a store search beside the brand and the place: how far out (miles), how many stores,
 * and which parts of each store the answer carries.
 */
data class StoreQueryParameters(
    val radius: Int = 25,
    val limit: Int = 10,
    val includes: String = "activeFeatureToggles,hours,addresses,phones,status,timeZone,geolocation",
)

/** Turns the search options into the query map the store service sends. */
class StoreQueryParametersLocator {
    fun toQueryMap(parameters: StoreQueryParameters): Map<String, String> = mapOf(
        "radius" to parameters.radius.toString(),
        "limit" to parameters.limit.toString(),
        "includes" to parameters.includes,
    )
}
