package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Stores local preference data required to be accessed.
 */
interface PreferenceStore {

    /**
     * When null, getString returns null, and the put methods write nothing and return null.
     */
    val preferences: SharedPreferences?

    /**
     * Returns stored string value associated with [key]
     */
    fun getString(key: String, default: String?): String? =
        preferences?.getString(key, default)

    /**
     * Returns stored Boolean value associated
     * with [key]
     */
    fun getBoolean(key: String, default: Boolean): Boolean =
        preferences?.getBoolean(key, default) ?: default

    /**
     * Saves the [value] into store, associated with [key]
     */
    fun putString(key: String, value: String): Unit? =
        preferences?.run {
            // The core-ktx edit block applies the change asynchronously by default, so the disk
            // write may finish after this returns.
            edit {
                putString(key, value)
            }
        }

    /**
     * Saves Boolean [value] into store,
     * associated with [key]
     */
    fun putBoolean(key: String, value: Boolean): Unit? =
        preferences?.run {
            edit {
                putBoolean(key, value)
            }
        }

    fun getInt(key: String, default: Int): Int =
        preferences?.getInt(key, default) ?: default

    fun putInt(key: String, value: Int): Unit? =
        preferences?.run {
            edit {
                putInt(key, value)
            }
        }

    fun hasKey(key: String): Boolean =
        preferences?.contains(key) ?: false

    fun remove(key: String): Unit? =
        preferences?.run {
            edit {
                remove(key)
            }
        }
}
