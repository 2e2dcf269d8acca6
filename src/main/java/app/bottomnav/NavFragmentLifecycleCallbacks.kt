/*
 * Sets the shared NavState each time a fragment's view is created. A fragment that implements
 * NavStateProvider supplies its own state. Any other fragment sets ExpandedState, unless it is one
 * of the excluded host, helper, map, dialog or card types, which leave the state unchanged. The
 * new value then reaches the view model's observers through its LiveData.
 */
package app.bottomnav

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.bottomnav.NavSharedViewModel.NavState.ExpandedState
import com.velmedex.notifications.braze.BrazeContentCard
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.valvirex.velmedex.presentation.home.shared.sheetdialog.FeaturedBottomSheetDialogFragment
import com.valvirex.common.ui.dialogs.InformationDialogFragment
import com.valvirex.common.ui.dialogs.bottomSheet.GenericBottomSheetDialog
import com.google.android.gms.maps.SupportMapFragment

class NavFragmentLifecycleCallbacks(
    private val navSharedViewModel: NavSharedViewModel,
) : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Excluded fragments leave the state as it is, so a dialog or map shown over a screen keeps
     * that screen's bar state.
     */
    private fun isExcludedFragment(fragment: Fragment): Boolean {
        return fragment is NavHostFragment ||
                fragment is SupportRequestManagerFragment ||
                fragment is SupportMapFragment ||
                fragment is InformationDialogFragment ||
                fragment is BrazeContentCard ||
                fragment is FeaturedBottomSheetDialogFragment ||
                fragment is GenericBottomSheetDialog
    }

    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentCreated(fragmentManager, fragment, savedInstanceState)
        // A provider's state wins even if the fragment is also an excluded type, because the
        // exclusion check runs only in the else branch.
        when (fragment) {
            is NavStateProvider -> navSharedViewModel.setNavState(fragment.navState)
            else -> {
                if (!isExcludedFragment(fragment)) {
                    // The applier turns ExpandedState into padded content and a fixed, visible
                    // bar.
                    navSharedViewModel.setNavState(ExpandedState)
                }
            }
        }
    }
}
