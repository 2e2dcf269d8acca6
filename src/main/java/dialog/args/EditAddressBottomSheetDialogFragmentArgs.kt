/*
 * Navigation arguments for the edit-address bottom sheet, read from a Bundle. The form address is
 * required and must be non-null; the address id defaults to null and the UPS-message flag defaults
 * to false when their keys are missing.
 */
package dialog.args

import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import java.io.Serializable
import androidx.navigation.NavArgs

data class EditAddressBottomSheetDialogFragmentArgs(
    val formAddressParcelable: FormAddress,
    val addressId: String?,
    val showUpsMessage: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditAddressBottomSheetDialogFragmentArgs {
            bundle.classLoader = EditAddressBottomSheetDialogFragmentArgs::class.java.classLoader
            // A missing key fails here, before any type check or read, because this argument has
            // no default value.
            if (!bundle.containsKey("formAddressParcelable")) {
                throw IllegalArgumentException("Required argument \"formAddressParcelable\" is missing and does not have an android:defaultValue")
            } else {
                // This check guards the untyped bundle.get() below, which can only return a
                // FormAddress if that class is Parcelable or Serializable.
                if (!Parcelable::class.java.isAssignableFrom(FormAddress::class.java) && !Serializable::class.java.isAssignableFrom(
                        FormAddress::class.java)
                ) {
                    throw UnsupportedOperationException(FormAddress::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A key that is present but holds null passes the containsKey check and is
                    // rejected here with its own message.
                    @Suppress("DEPRECATION")
                    val formAddressParcelable = bundle.get("formAddressParcelable") as FormAddress?
                        ?: throw IllegalArgumentException("Argument \"formAddressParcelable\" is marked as non-null but was passed a null value.")
                    // getString may still return null when the key is present, so addressId can be
                    // null in either case.
                    return EditAddressBottomSheetDialogFragmentArgs(
                        formAddressParcelable,
                        if (bundle.containsKey("addressId")) bundle.getString("addressId") else null,
                        if (bundle.containsKey("showUpsMessage")) bundle.getBoolean("showUpsMessage") else false
                    )
                }
            }
        }
    }
}
