/*
 * Typed navigation arguments for a savings bottom sheet, holding one required savings model and
 * rebuilding it from a Bundle. fromBundle fails fast: a missing key or a null value throws
 * IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package popup

import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import java.io.Serializable
import androidx.navigation.NavArgs

data class SavingsBottomSheetDialogFragmentArgs(
    val savings: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned,
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "LongMethod", "ThrowsCount", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SavingsBottomSheetDialogFragmentArgs {
            // Sets the class loader before reading, so a parcelled app class can be unmarshalled.
            bundle.setClassLoader(SavingsBottomSheetDialogFragmentArgs::class.java.classLoader)
            // containsKey tells an absent key apart from a key holding null, which is handled
            // below.
            if (!bundle.containsKey("savings")) {
                throw IllegalArgumentException("Required argument \"savings\" is missing and does not have an android:defaultValue")
            }
            val savings: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned =
                if (Parcelable::class.java.isAssignableFrom(MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned::class.java) ||
                    Serializable::class.java.isAssignableFrom(MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned::class.java)
                ) {
                    // The cast is to a nullable type, so null passes it and reaches the elvis
                    // throw; a value of another type fails the cast with ClassCastException.
                    bundle.get("savings") as MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned?
                        ?: throw IllegalArgumentException("Argument \"savings\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            return SavingsBottomSheetDialogFragmentArgs(savings)
        }
    }
}
