package storage

import android.content.SharedPreferences

/**
 * String values kept in [sharedPreferences]; writes are applied asynchronously.
 */
interface KeyValueStore {
    val sharedPreferences: SharedPreferences

    fun getString(key: String, defaultValue: String?): String? = sharedPreferences.getString(key, defaultValue)

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
