/*
 * Holds the size guide screen's navigation arguments and rebuilds them from a Bundle, using the
 * same defaults as the constructor.
 */
package app.sizeguide

import android.os.Bundle
import androidx.navigation.NavArgs

data class SizeGuideFragmentArgs(
  val sizeGuideId: String = "",
  val brand: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SizeGuideFragmentArgs {
      bundle.setClassLoader(SizeGuideFragmentArgs::class.java.classLoader)
      val __sizeGuideId : String
      // A missing key falls back to "", but a key that is present with a null value is rejected
      // with IllegalArgumentException.
      if (bundle.containsKey("sizeGuideId")) {
        __sizeGuideId = bundle.getString("sizeGuideId") ?:
            throw IllegalArgumentException("Argument \"sizeGuideId\" is marked as non-null but was passed a null value.")
      } else {
        __sizeGuideId = ""
      }
      val __brand : String?
      if (bundle.containsKey("brand")) {
        __brand = bundle.getString("brand")
      } else {
        __brand = null
      }
      return SizeGuideFragmentArgs(__sizeGuideId, __brand)
    }
  }
}
