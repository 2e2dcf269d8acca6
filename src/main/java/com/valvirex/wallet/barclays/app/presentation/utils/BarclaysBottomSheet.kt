/*
 * Subclasses supply the first screen. Once the view exists, the dialog's behavior is set to
 * expanded with the collapsed state skipped. Screens go into the container through the child
 * fragment manager, so they are saved and restored along with the sheet.
 */
package com.valvirex.wallet.barclays.app.presentation.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.databinding.BottomSheetBarclaysBinding

/**
 * The card module's sheet: it hosts one screen at a time in its container, first the one
 * [createContentFragment] gives, then any that [showContentFragment] swaps in. It opens expanded.
 */
abstract class BarclaysBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetBarclaysBinding? = null

    /**
     * Throws IllegalStateException before onCreateView and after onDestroyView, while the field is
     * null.
     */
    fun binding(): BottomSheetBarclaysBinding = checkNotNull(binding) { "The sheet has no view" }

    abstract fun createContentFragment(): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomSheetBarclaysBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // With the collapsed state skipped, a drag down from expanded hides the sheet instead
            // of stopping half open.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // On restore the child fragment manager brings back the last shown screen; creating the
        // first one again would replace it.
        if (savedInstanceState == null) showContentFragment(createContentFragment())
    }

    fun showContentFragment(fragment: Fragment) {
        // replace removes the current screen without adding it to the back stack. commit is
        // asynchronous, so the new screen appears when the transaction runs, and it throws if
        // called after state is saved.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
