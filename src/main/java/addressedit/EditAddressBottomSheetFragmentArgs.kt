/*
 * Carries the address id and FormAddress that the edit-address bottom sheet needs, and rebuilds
 * them from the Bundle it is opened with. fromBundle checks addressId first and address second; a
 * missing key or a null value for either stops it with IllegalArgumentException, so a half-filled
 * instance is never created.
 */
package addressedit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import java.io.Serializable

public data class EditAddressBottomSheetFragmentArgs(
  public val addressId: String,
  public val address: FormAddress,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EditAddressBottomSheetFragmentArgs {
      // Must come before the reads below, so a parcelled FormAddress is unparceled with a class
      // loader that can resolve it.
      bundle.setClassLoader(EditAddressBottomSheetFragmentArgs::class.java.classLoader)
      val __addressId : String?
      if (bundle.containsKey("addressId")) {
        __addressId = bundle.getString("addressId")
        if (__addressId == null) {
          throw IllegalArgumentException("Argument \"addressId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addressId\" is missing and does not have an android:defaultValue")
      }
      val __address : FormAddress?
      if (bundle.containsKey("address")) {
        if (Parcelable::class.java.isAssignableFrom(FormAddress::class.java) ||
            Serializable::class.java.isAssignableFrom(FormAddress::class.java)) {
          // A stored value of some other type fails this cast with ClassCastException rather than
          // yielding null.
          __address = bundle.get("address") as FormAddress?
        } else {
          throw UnsupportedOperationException(FormAddress::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__address == null) {
          throw IllegalArgumentException("Argument \"address\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
      }
      return EditAddressBottomSheetFragmentArgs(__addressId, __address)
    }
  }
}
