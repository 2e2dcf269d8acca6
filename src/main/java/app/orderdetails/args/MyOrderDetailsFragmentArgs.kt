/*
 * Carries the six arguments of the order details destination as one immutable value that can be
 * compared, hashed, printed and rebuilt from an argument Bundle. fromBundle reads the keys in
 * constructor order. It stops at the first required value that is missing or null with an
 * IllegalArgumentException, or with an UnsupportedOperationException if a parcelable type can be
 * stored in neither form. Five arguments are required, and isShippingAddressUpdated alone falls
 * back to false when absent.
 */
package app.orderdetails.args

import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.profile.account.customer.CustomerServiceEmailParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * All six properties are non-null vals, so an instance never changes once built and the null
 * checks happen only in fromBundle.
 */
class MyOrderDetailsFragmentArgs(
    val orderDetailsParcelable: MyOrderDetailsParcelable,
    val customerServicePhoneNumber: String,
    val customerServiceEmailParcelable: CustomerServiceEmailParcelable,
    val brandName: String,
    val zipcode: String,
    val isShippingAddressUpdated: Boolean
) : NavArgs {

    /**
     * Two instances are equal only when every property matches under its own equals, checked in
     * declaration order and returning false at the first difference; the identity check short-cuts
     * comparing an instance with itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MyOrderDetailsFragmentArgs) {
            return false
        }
        if (this.orderDetailsParcelable != other.orderDetailsParcelable) {
            return false
        }
        if (this.customerServicePhoneNumber != other.customerServicePhoneNumber) {
            return false
        }
        if (this.customerServiceEmailParcelable != other.customerServiceEmailParcelable) {
            return false
        }
        if (this.brandName != other.brandName) {
            return false
        }
        if (this.zipcode != other.zipcode) {
            return false
        }
        return this.isShippingAddressUpdated == other.isShippingAddressUpdated
    }

    /**
     * Folds the six property hashes with the multiplier 31, so instances that are equal by equals
     * always hash alike; with hashes h1 to h6 the value is
     * ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6, wrapping silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = this.orderDetailsParcelable.hashCode()
        result = 31 * result + this.customerServicePhoneNumber.hashCode()
        result = 31 * result + this.customerServiceEmailParcelable.hashCode()
        result = 31 * result + this.brandName.hashCode()
        result = 31 * result + this.zipcode.hashCode()
        result = 31 * result + this.isShippingAddressUpdated.hashCode()
        return result
    }

    /**
     * Prints every property, including the phone number and zipcode, in declaration order.
     */
    override fun toString(): String {
        return "MyOrderDetailsFragmentArgs(orderDetailsParcelable=" + this.orderDetailsParcelable + ", customerServicePhoneNumber=" + this.customerServicePhoneNumber + ", customerServiceEmailParcelable=" + this.customerServiceEmailParcelable + ", brandName=" + this.brandName + ", zipcode=" + this.zipcode + ", isShippingAddressUpdated=" + this.isShippingAddressUpdated + ")"
    }

    companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): MyOrderDetailsFragmentArgs {
                // Sets the Bundle's class loader to the app's own before any read, because
                // unparcelling MyOrderDetailsParcelable and CustomerServiceEmailParcelable with
                // the default loader can fail to find those classes.
                bundle.classLoader = MyOrderDetailsFragmentArgs::class.java.classLoader
                // A missing key is rejected here, separately from a key that is present with a
                // null value, which the elvis below rejects with a different message.
                if (!bundle.containsKey("orderDetailsParcelable")) {
                    throw IllegalArgumentException("Required argument \"orderDetailsParcelable\" is missing and does not have an android:defaultValue")
                } else if (!Parcelable::class.java.isAssignableFrom(MyOrderDetailsParcelable::class.java) && !Serializable::class.java.isAssignableFrom(
                        MyOrderDetailsParcelable::class.java
                    )
                ) {
                    // The check depends only on the class and not on the Bundle, so it gives the
                    // same outcome on every call.
                    throw UnsupportedOperationException(MyOrderDetailsParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A stored value of another type makes the cast throw ClassCastException
                    // rather than the IllegalArgumentException.
                    val orderDetailsParcelable = bundle["orderDetailsParcelable"] as MyOrderDetailsParcelable?
                        ?: throw IllegalArgumentException("Argument \"orderDetailsParcelable\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("customerServicePhoneNumber")) {
                        throw IllegalArgumentException("Required argument \"customerServicePhoneNumber\" is missing and does not have an android:defaultValue")
                    } else {
                        // getString returns null both for a stored null and for a value that is
                        // not a String, so either case ends in the non-null error.
                        val customerServicePhoneNumber = bundle.getString("customerServicePhoneNumber")
                            ?: throw IllegalArgumentException("Argument \"customerServicePhoneNumber\" is marked as non-null but was passed a null value.")
                        if (!bundle.containsKey("customerServiceEmailParcelable")) {
                            throw IllegalArgumentException("Required argument \"customerServiceEmailParcelable\" is missing and does not have an android:defaultValue")
                        } else if (!Parcelable::class.java.isAssignableFrom(CustomerServiceEmailParcelable::class.java) && !Serializable::class.java.isAssignableFrom(
                                CustomerServiceEmailParcelable::class.java
                            )
                        ) {
                            throw UnsupportedOperationException(CustomerServiceEmailParcelable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        } else {
                            // Same pattern as orderDetailsParcelable: cast to the nullable type,
                            // then reject null.
                            val customerServiceEmailParcelable = bundle["customerServiceEmailParcelable"] as CustomerServiceEmailParcelable?
                                ?: throw IllegalArgumentException("Argument \"customerServiceEmailParcelable\" is marked as non-null but was passed a null value.")
                            if (!bundle.containsKey("brandName")) {
                                throw IllegalArgumentException("Required argument \"brandName\" is missing and does not have an android:defaultValue")
                            } else {
                                val brandName = bundle.getString("brandName")
                                    ?: throw IllegalArgumentException("Argument \"brandName\" is marked as non-null but was passed a null value.")
                                if (!bundle.containsKey("zipcode")) {
                                    throw IllegalArgumentException("Required argument \"zipcode\" is missing and does not have an android:defaultValue")
                                } else {
                                    val zipcode = bundle.getString("zipcode")
                                        ?: throw IllegalArgumentException("Argument \"zipcode\" is marked as non-null but was passed a null value.")
                                    // The only optional argument, which is false when absent;
                                    // getBoolean also yields false when the stored value is not a
                                    // Boolean.
                                    val isShippingAddressUpdated = if (bundle.containsKey("isShippingAddressUpdated")) {
                                        bundle.getBoolean("isShippingAddressUpdated")
                                    } else {
                                        false
                                    }
                                    // Arguments are passed by position, so their order must match
                                    // the constructor's.
                                    return MyOrderDetailsFragmentArgs(
                                        orderDetailsParcelable,
                                        customerServicePhoneNumber,
                                        customerServiceEmailParcelable,
                                        brandName,
                                        zipcode,
                                        isShippingAddressUpdated
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }
}
