/*
 * Reads a fragment's four navigation arguments out of a Bundle into an immutable NavArgs data
 * class. The companion's fromBundle sets the bundle's class loader first and then reads each key
 * in turn. It keeps productId and styleId as non-null strings and leaves brand and productSource
 * nullable.
 */
package app.seldezo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Each default applies only when the class is built directly; fromBundle supplies all four values
 * itself.
 */
data class SeldeZoFragmentArgs(
    val productId: String = "",
    val styleId: String = "",
    val brand: String? = null,
    val productSource: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeldeZoFragmentArgs {
            // Sets the class loader before any get call so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(SeldeZoFragmentArgs::class.java.classLoader)
            // A key that is present must not hold null; a missing key falls back to "".
            val productId = if (bundle.containsKey("productId")) {
                bundle.getString("productId")
                    ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // Follows the same rule as productId: a missing key gives an empty string, and a
            // present key holding null throws.
            val styleId = if (bundle.containsKey("styleId")) {
                bundle.getString("styleId")
                    ?: throw IllegalArgumentException("Argument \"styleId\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // For brand and productSource, a missing key and a key holding null both end up as
            // null, so neither ever throws.
            return SeldeZoFragmentArgs(
                productId = productId,
                styleId = styleId,
                brand = if (bundle.containsKey("brand")) bundle.getString("brand") else null,
                productSource = if (bundle.containsKey("productSource")) bundle.getString("productSource") else null
            )
        }
    }
}
