/*
 * Carries the shipping method id and type id for the address bottom sheet and rebuilds them from a
 * Bundle, where a missing key yields an empty string.
 */
package app.checkout.address

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AddressBottomSheetDialogFragmentArgs(
  public val idShippingMethod: String = "",
  public val typeIdShippingMethod: String = ""
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddressBottomSheetDialogFragmentArgs {
      // Set before any read so the Bundle unparcels its values with this class's loader.
      bundle.classLoader = AddressBottomSheetDialogFragmentArgs::class.java.classLoader
      return AddressBottomSheetDialogFragmentArgs(
        if (bundle.containsKey("idShippingMethod")) {
          // A key present with a null value throws rather than falling back to the empty default.
          bundle.getString("idShippingMethod") ?: throw IllegalArgumentException("Argument \"idShippingMethod\" is marked as non-null but was passed a null value.")
        } else {
          ""
        },
        if (bundle.containsKey("typeIdShippingMethod")) {
          bundle.getString("typeIdShippingMethod") ?: throw IllegalArgumentException("Argument \"typeIdShippingMethod\" is marked as non-null but was passed a null value.")
        } else {
          ""
        }
      )
    }
  }
}
