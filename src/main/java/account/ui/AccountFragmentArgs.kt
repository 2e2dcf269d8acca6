/*
 * Holds the account screen's navigation argument. fromBundle reads the isCardSummaryDeeplink flag
 * from a Bundle and falls back to false when the key is absent, which matches the constructor
 * default.
 */
package account.ui

import android.os.Bundle
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs

data class AccountFragmentArgs(
    val isCardSummaryDeeplink: Boolean = false
): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            val cardSummaryDeeplink: Boolean = if (bundle.containsKey("isCardSummaryDeeplink")) {
                bundle.getBoolean("isCardSummaryDeeplink")
            } else {
                false
            }
            return AccountFragmentArgs(cardSummaryDeeplink)
        }
    }
}
