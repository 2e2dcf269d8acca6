/*
 * Shows the address editor inside a rounded bottom sheet dialog that fills the screen height. On
 * each onStart, the sheet behavior is set up once per dialog instance. Then either the editor
 * child fragment is added into the container, or, if one is already there, only the full-height
 * layout is applied again. The child gets the address id and address from the navigation arguments
 * under the companion keys. The sheet opens expanded with zero peek height, so collapsing it
 * dismisses the dialog.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.core.util.autoCleared
import addressedit.EditAddressBottomSheetFragmentArgs
import com.valvirex.velmedex.databinding.FragmentEditAddressBottomSheetBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EditAddressBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Bundle keys for the values handed to the child AddressEditFragment.
         */
        const val ADDRESS_ID_KEY = "addressId"
        const val ADDRESS_KEY = "address"
    }

    private var binding by autoCleared<FragmentEditAddressBottomSheetBinding>()
    private val viewModel by navArgs<EditAddressBottomSheetFragmentArgs>()
    /**
     * Dialog whose behavior was last configured, compared by identity, so a new dialog instance is
     * configured while a repeated onStart on the same dialog adds no second callback.
     */
    private var configuredDialog: Dialog? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded_TopCorners
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditAddressBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (configuredDialog !== dialog) {
            configuredDialog = dialog
            configureBottomSheet()
        }
        // Checking the container stops a second editor from being added when onStart runs again;
        // an existing child still needs the full-height layout reapplied.
        if (childFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            addAddressEditFragment()
        } else {
            applyFullHeightConstraints()
        }
    }

    private fun configureBottomSheet() {
        // The safe cast yields null for any other dialog type, and the safe calls below then skip
        // configuration entirely.
        val baseSheet = dialog as? BottomSheetDialog
        val bottomSheet = baseSheet?.behavior
        bottomSheet?.apply {
            isDraggable = true
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) { }

                override fun onStateChanged(bottomSheetView: View, newState: Int) {
                    // With no peek height, a collapsed sheet has been swiped away.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }
            })
        }
    }

    private fun applyFullHeightConstraints() {
        val params = binding.root.layoutParams
        val constraints = ConstraintSet()
        // The root takes the display height in pixels; for example, heightPixels of 2400 gives a
        // 2400-pixel-tall sheet.
        params.height = resources.displayMetrics.heightPixels
        binding.root.layoutParams = params
        // Cloning copies the root's current child constraints, so only the container height
        // changes when applied back.
        constraints.clone(binding.root)
        // Height 0 is MATCH_CONSTRAINT, so the container stretches between its constraints instead
        // of wrapping its content.
        constraints.constrainHeight(
            binding.fragmentContainer.id,
            0
        )
        constraints.applyTo(binding.root)
    }

    private fun addAddressEditFragment() {
        val childManager = childFragmentManager
        val fragmentTransaction = childManager.beginTransaction()
        // Recording the add on the child back stack lets it be popped from the child manager.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.add(
            binding.fragmentContainer.id,
            AddressEditFragment().apply {
                arguments = bundleOf(
                    ADDRESS_ID_KEY to viewModel.addressId,
                    ADDRESS_KEY to viewModel.address
                )
            }
        )
        // The commit runs asynchronously, so the height change below does not wait for the child
        // to attach.
        fragmentTransaction.commit()

        applyFullHeightConstraints()
    }
}
