/*
 * Reads the single address argument of the out-of-time change-shipping screen from a navigation
 * Bundle. It makes the same checks as the address-change arguments: the key is present, the
 * address class is parcelable or serializable, and the value is non-null. Each failure throws, so
 * a returned object always holds an address.
 */
package changeshipping

import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable
import java.io.Serializable
import androidx.navigation.NavArgs

data class ChangeShippingOutOfTimeFragmentArgs(
    val addressParcelable: MyOrderAddressParcelable
) : NavArgs {
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeShippingOutOfTimeFragmentArgs {
            // Set before reading so the custom address class can be unparcelled.
            bundle.classLoader = ChangeShippingOutOfTimeFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("addressParcelable")) {
                throw IllegalArgumentException("Required argument \"addressParcelable\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(MyOrderAddressParcelable::class.java) &&
                !Serializable::class.java.isAssignableFrom(MyOrderAddressParcelable::class.java)
            ) {
                throw UnsupportedOperationException(
                    MyOrderAddressParcelable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The index operator calls the deprecated Bundle.get suppressed above; a value of the
            // wrong type throws ClassCastException at the cast.
            val addressParcelable =
                bundle["addressParcelable"] as MyOrderAddressParcelable?
            if (addressParcelable == null) {
                throw IllegalArgumentException("Argument \"addressParcelable\" is marked as non-null but was passed a null value.")
            }
            return ChangeShippingOutOfTimeFragmentArgs(addressParcelable)
        }
    }
}
