// Stand-in for the Tealium SDK's data layer: values kept in memory by key; the scope is not kept.
package datalayer

enum class DataScope { SESSION, PERSISTENT }

class DataLayer {
    private val values = mutableMapOf<String, Any>()

    fun putString(key: String, value: String, expiry: DataScope) { values[key] = value }
    fun putBoolean(key: String, value: Boolean, expiry: DataScope) { values[key] = value }
    fun putStringArray(key: String, value: Array<String>, expiry: DataScope) { values[key] = value }
    fun getStringArray(key: String): Array<String>? = values[key] as? Array<String>
    fun remove(key: String) { values.remove(key) }
}
