/*
 * Splits "a=1&b=2" into the ordered map {a=1, b=2}. A repeated key keeps its last value, and empty
 * input gives an empty map.
 */
package app.query

class QueryParamParser {
    fun parseFilterParams(filterParams: String): Map<String, String> {
        if (filterParams.isEmpty()) return HashMap()
        val params: List<String> = filterParams.split("&")
        val myMap: LinkedHashMap<String, String> = LinkedHashMap()
        for (i in params.indices) {
            myMap[params[i].split("=").first()] = params[i].split("=").last()
        }
        return myMap
    }
}
