/*
 * Holds the navigation arguments for the purchase-history screen and rebuilds them from a Bundle.
 * A key that is absent falls back to an empty string, while a key that is present but mapped to
 * null throws IllegalArgumentException.
 */
package myorders2

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseHistoryFragmentArgs(
    val orderId: String = "",
    val orderPurchaseType: String = "",
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseHistoryFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PurchaseHistoryFragmentArgs::class.java.classLoader
            val __orderId : String
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            } else {
                __orderId = ""
            }

            val __orderPurchaseType : String
            if (bundle.containsKey("orderPurchaseType")) {
                __orderPurchaseType = bundle.getString("orderPurchaseType") ?: throw IllegalArgumentException("Argument \"orderPurchaseType\" is marked as non-null but was passed a null value.")
            } else {
                __orderPurchaseType = ""
            }
            return PurchaseHistoryFragmentArgs(__orderId, __orderPurchaseType)
        }
    }
}
