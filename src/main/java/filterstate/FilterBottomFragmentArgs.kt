package filterstate

import android.os.Bundle
import androidx.navigation.NavArgs

/** The filter sheet's argument: an optional value (a 13-digit one turns off live pickup updates). */
data class FilterBottomFragmentArgs(val value: String? = null, val hasValue: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterBottomFragmentArgs {
            bundle.classLoader = FilterBottomFragmentArgs::class.java.classLoader
            return FilterBottomFragmentArgs(bundle.getString("value"), bundle.containsKey("value"))
        }
    }
}
