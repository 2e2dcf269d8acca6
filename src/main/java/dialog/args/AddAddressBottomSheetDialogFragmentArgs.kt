/*
 * Navigation arguments for the add-address bottom sheet, holding a single flag that defaults to
 * false.
 */
package dialog.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddAddressBottomSheetDialogFragmentArgs(
    val disableBackNavFromUPS: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAddressBottomSheetDialogFragmentArgs {
            // The class loader is set before reading, so the bundle can unmarshal its contents
            // with this app's classes.
            bundle.classLoader = AddAddressBottomSheetDialogFragmentArgs::class.java.classLoader
            return AddAddressBottomSheetDialogFragmentArgs(
                if (bundle.containsKey("disableBackNavFromUPS")) {
                    bundle.getBoolean("disableBackNavFromUPS")
                } else {
                    false
                }
            )
        }
    }
}
