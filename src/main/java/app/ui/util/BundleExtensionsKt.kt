/*
 * Reads a typed Parcelable or Serializable from a possibly null Bundle. It uses the class-taking
 * getters on API 33 and later and the deprecated untyped ones below that; a null Bundle gives
 * null.
 */
package app.ui.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun <T : Parcelable> Bundle?.getParcelableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION") this?.getParcelable(key)
    }
}

fun <T : Serializable> Bundle?.getSerializableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializable(key, clazz)
    } else {
        @Suppress("DEPRECATION", "UNCHECKED_CAST") (this?.getSerializable(key) as T?)
    }
}
