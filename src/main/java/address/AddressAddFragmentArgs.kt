/*
 * Rebuilds the add-address screen's navigation arguments from a Bundle, reading one boolean flag
 * by key.
 */
package address

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the add address screen.
 */
data class AddressAddFragmentArgs(
    val isAddAddressBottomSheet: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressAddFragmentArgs {
            bundle.classLoader = AddressAddFragmentArgs::class.java.classLoader
            val isAddAddressBottomSheet: Boolean = if (bundle.containsKey("isAddAddressBottomSheet")) {
                bundle.getBoolean("isAddAddressBottomSheet")
            } else {
                // An absent key falls back to false, the same as the constructor default, so an
                // empty Bundle still gives valid arguments.
                false
            }
            return AddressAddFragmentArgs(isAddAddressBottomSheet)
        }
    }

}
