/*
 * Carries the search screen's navigation arguments and rebuilds them from a Bundle, using the
 * defaults for any missing key.
 */
package search

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class SearchFragmentArgs(
  public val fromProductList: Boolean = false,
  public val searchSource: String = "",
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      bundle.classLoader = SearchFragmentArgs::class.java.classLoader
      val _fromProductList: Boolean
      // A missing fromProductList key reads as false, which matches the constructor default.
      if (bundle.containsKey("fromProductList")) {
        _fromProductList = bundle.getBoolean("fromProductList")
      } else {
        _fromProductList = false
      }
      // A searchSource key that is present but null throws IllegalArgumentException, and only an
      // absent key yields the empty string.
      val _searchSource : String?
      if (bundle.containsKey("searchSource")) {
        _searchSource = bundle.getString("searchSource")
        if (_searchSource == null) {
          throw IllegalArgumentException("Argument \"searchSource\" is marked as non-null but was passed a null value.")
        }
      } else {
        _searchSource = ""
      }
      return SearchFragmentArgs(_fromProductList, _searchSource)
    }
  }
}
