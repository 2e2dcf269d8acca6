/*
 * Carries the origin label for the add-card screen and rebuilds it from a Bundle, using "Checkout
 * - Payment" when the key is absent.
 */
package app.payment.ui

import android.os.Bundle
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

data class AddCardFragmentArgs(
    val navigationFrom: String = "Checkout - Payment",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddCardFragmentArgs {
            bundle.setClassLoader(AddCardFragmentArgs::class.java.classLoader)
            val navigationFrom =
                if (bundle.containsKey("navigationFrom")) {
                    bundle.getString("navigationFrom")
                        ?: throw IllegalArgumentException("Argument \"navigationFrom\" is marked as non-null but was passed a null value.")
                } else {
                    "Checkout - Payment"
                }
            return AddCardFragmentArgs(navigationFrom)
        }
    }
}
