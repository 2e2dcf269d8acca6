/*
 * Reads the five arguments of the change-shipping-address screen out of a navigation Bundle into a
 * NavArgs data class. fromBundle checks each key in turn, first that it exists and then that its
 * value is not null. It throws IllegalArgumentException at the first failure, so the caller learns
 * only of the earliest missing argument. The four strings are read with getString, and the address
 * object with the untyped Bundle get and a cast.
 */
package changeshipping

import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable
import java.io.Serializable
import androidx.navigation.NavArgs

data class ChangeShippingAddressFragmentArgs(
    val shippingId: String,
    val orderId: String,
    val etag: String,
    val changeShippingAddressWindowLimit: String,
    val addressParcelable: MyOrderAddressParcelable
) : NavArgs {
    /**
     * The suppression covers the deprecated Bundle.get call used to read the address.
     */
    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeShippingAddressFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the custom
            // address class; without it, unmarshalling that object can fail with
            // ClassNotFoundException.
            bundle.classLoader = ChangeShippingAddressFragmentArgs::class.java.classLoader
            // containsKey tells an absent key apart from one stored with a null value, and the two
            // cases get different messages.
            if (!bundle.containsKey("shippingId")) {
                throw IllegalArgumentException("Required argument \"shippingId\" is missing and does not have an android:defaultValue")
            }
            val shippingId = bundle.getString("shippingId")
                ?: throw IllegalArgumentException("Argument \"shippingId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("etag")) {
                throw IllegalArgumentException("Required argument \"etag\" is missing and does not have an android:defaultValue")
            }
            val etag = bundle.getString("etag")
                ?: throw IllegalArgumentException("Argument \"etag\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("changeShippingAddressWindowLimit")) {
                throw IllegalArgumentException("Required argument \"changeShippingAddressWindowLimit\" is missing and does not have an android:defaultValue")
            }
            val changeShippingAddressWindowLimit =
                bundle.getString("changeShippingAddressWindowLimit")
                    ?: throw IllegalArgumentException("Argument \"changeShippingAddressWindowLimit\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("addressParcelable")) {
                throw IllegalArgumentException("Required argument \"addressParcelable\" is missing and does not have an android:defaultValue")
            }
            // Both checks are on the class, not on the stored value, so every call gets the same
            // outcome; it throws only if MyOrderAddressParcelable implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(MyOrderAddressParcelable::class.java) &&
                !Serializable::class.java.isAssignableFrom(MyOrderAddressParcelable::class.java)
            ) {
                throw UnsupportedOperationException(
                    MyOrderAddressParcelable::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The nullable cast lets a stored null reach the check below, while a value of another
            // type makes the cast throw ClassCastException instead of IllegalArgumentException.
            val addressParcelable =
                bundle.get("addressParcelable") as MyOrderAddressParcelable?
            if (addressParcelable == null) {
                throw IllegalArgumentException("Argument \"addressParcelable\" is marked as non-null but was passed a null value.")
            }
            return ChangeShippingAddressFragmentArgs(
                shippingId,
                orderId,
                etag,
                changeShippingAddressWindowLimit,
                addressParcelable
            )
        }
    }
}
