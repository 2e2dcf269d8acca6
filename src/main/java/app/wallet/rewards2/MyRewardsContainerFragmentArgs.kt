/*
 * Holds the navigation arguments for the rewards container screen. fromBundle reads the optional
 * "initialTab" string and leaves it null when the key is absent.
 */
package app.wallet.rewards2

import android.os.Bundle
import androidx.navigation.NavArgs

data class MyRewardsContainerFragmentArgs(
    val initialTab: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyRewardsContainerFragmentArgs {
            bundle.setClassLoader(MyRewardsContainerFragmentArgs::class.java.classLoader)
            val __initialTab : String?
            if (bundle.containsKey("initialTab")) {
                // If the key is present but mapped to null, the result is also null.
                __initialTab = bundle.getString("initialTab")
            } else {
                __initialTab = null
            }
            return MyRewardsContainerFragmentArgs(__initialTab)
        }
    }
}
