/*
 * Updates the shared toolbar each time a fragment starts. Fragments that implement ToolbarConfig
 * choose the icon and title themselves. Every other fragment gets ic_close and the checkout title.
 */
package app.toolbar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.checkout.analytics.FragmentAcceptor
import app.shell.ToolbarController
import com.valvirex.mobile.gap.R

class ToolbarFragmentCallbacks(
    private val toolbarController: ToolbarController
) : FragmentManager.FragmentLifecycleCallbacks(), FragmentAcceptor {

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        super.onFragmentStarted(fm, fragment)
        // This check runs first, so a fragment reporting its own toolbar leaves the shared one
        // untouched even if it implements ToolbarConfig.
        if (fragment.hasOwnToolbar()) return

        if (fragment is ToolbarConfig) {
            toolbarController.apply {
                setNavigationIcon(fragment.getNavigationIcon())
                setTitleRes(fragment.getTitleResId())
            }
        } else {
            toolbarController.apply {
                setNavigationIcon(R.drawable.ic_close)
                setTitleRes(R.string.checkout)
            }
        }
    }
}
