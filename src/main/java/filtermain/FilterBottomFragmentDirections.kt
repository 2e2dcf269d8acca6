/*
 * Builds the navigation action from the filter sheet to the store picker and passes storeId in the
 * arguments bundle; 0 is used when no store is given.
 */
package filtermain

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

class FilterBottomFragmentDirections private constructor() {
    private data class ActionToStorePicker(val storeId: Int) : NavDirections {
        override val actionId: Int get() = R.id.action_filter_bottom_dest_to_store_selector_dest
        override val arguments get() = bundleOf("storeId" to storeId)
    }

    companion object {
        fun actionToStorePicker(storeId: Int = 0): NavDirections = ActionToStorePicker(storeId)
    }
}
