/*
 * Passes app-bar state changes to ProductListFragment and marks its app bar and toolbar collapsed.
 * It holds the fragment only weakly, so it does not keep it alive.
 */
package productlist

import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.google.android.material.appbar.AppBarLayout
import appbar.state.AppBarStateListener
import java.lang.ref.WeakReference

class ProductListAppBarListener(
    productListFragment: ProductListFragment
) : AppBarStateListener() {
    private val fragmentRef = WeakReference(productListFragment)

    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        fragmentRef.get()?.apply {
            // Other states are ignored, so this listener never resets either flag to false.
            if (state == State.COLLAPSED) {
                setAppBarCollapsed(true)
                setToolbarCollapsed(true)
            }
        }
    }
}
