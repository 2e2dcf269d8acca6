/*
 * Holds the two navigation arguments of a product info screen, an array of info tabs and a merge
 * type string, and rebuilds them from a Bundle in fromBundle. infoTabs is required and must be
 * non-null, while a missing mergeType falls back to an empty string.
 */
package app.analytics.productdetail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.InfoTabsModel

class ProductInfoFragmentArgs(
  val infoTabs: Array<InfoTabsModel>,
  val mergeType: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProductInfoFragmentArgs) return false

    // Arrays are compared by reference here
    if (infoTabs != other.infoTabs) return false
    if (mergeType != other.mergeType) return false

    return true
  }

  /**
   * Combines the array's content hash with mergeType's hash using the usual 31 multiplier.
   */
  override fun hashCode(): Int {
    var result = infoTabs.contentHashCode()
    result = 31 * result + mergeType.hashCode()
    return result
  }

  override fun toString(): String = "ProductInfoFragmentArgs(infoTabs=${infoTabs.contentToString()}, mergeType=$mergeType)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductInfoFragmentArgs {
      // Setting the class loader before reading lets the bundle unparcel InfoTabsModel instances
      // from the app's own classes.
      bundle.classLoader = ProductInfoFragmentArgs::class.java.classLoader
      val __infoTabs : Array<InfoTabsModel>?
      if (bundle.containsKey("infoTabs")) {
        // getParcelableArray returns Parcelable elements, so each one is cast; an element of
        // another type throws ClassCastException.
        __infoTabs =
            bundle.getParcelableArray("infoTabs")?.map { it as InfoTabsModel }?.toTypedArray()
        if (__infoTabs == null) {
          throw IllegalArgumentException("Argument \"infoTabs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"infoTabs\" is missing and does not have an android:defaultValue")
      }
      val __mergeType : String?
      if (bundle.containsKey("mergeType")) {
        __mergeType = bundle.getString("mergeType")
        if (__mergeType == null) {
          throw IllegalArgumentException("Argument \"mergeType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key defaults to an empty string, but a key that is present with a null value
        // still throws above.
        __mergeType = ""
      }
      return ProductInfoFragmentArgs(__infoTabs, __mergeType)
    }
  }
}
