/*
 * Holds the required integer action argument for a navigation destination and rebuilds it from a
 * Bundle, throwing IllegalArgumentException when the key is absent.
 */
package app.wallet2

import android.os.Bundle
import androidx.navigation.NavArgs

data class WalletGapCashSuperCashFragmentArgs(
    val action: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.wallet2.WalletGapCashSuperCashFragmentArgs {
            bundle.classLoader = WalletGapCashSuperCashFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("action")) {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            } else {
                // An Int cannot be null, so once the key exists its value is read without a null
                // check.
                val finalAction = bundle.getInt("action")
                return app.wallet2.WalletGapCashSuperCashFragmentArgs(finalAction)
            }
        }
    }
}
