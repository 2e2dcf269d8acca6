/*
 * Shows a bottom sheet dialog that hosts its own navigation graph, chosen by the resource id in
 * its navigation arguments. onCreate applies the sheet theme. onCreateView inflates the layout,
 * takes the NavController from the child NavHostFragment, sets the graph and sizes the container.
 * onViewCreated then opens the sheet expanded. Because the peek height is zero, the sheet has no
 * visible collapsed state, so a collapse dismisses the dialog.
 */
package com.valvirex.velmedex.presentation.utils.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.core.util.autoCleared
import com.valvirex.velmedex.databinding.FragmentBottomSheetGenericWithNavBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import generic.bottomsheet.args.GenericBottomSheetWithNavGraphArgs

class GenericBottomSheetWithNavGraph : BottomSheetDialogFragment() {
    /**
     * Navigation arguments, read lazily; they supply navGraphResourceId and forceFullScreen.
     */
    private val viewModel by navArgs<GenericBottomSheetWithNavGraphArgs>()
    private var binding by autoCleared<FragmentBottomSheetGenericWithNavBinding>()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBottomSheetGenericWithNavBinding.inflate(inflater)
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.bottom_sheet_nav_host) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(viewModel.navGraphResourceId)
        // For example, forceFullScreen on a display 2400 pixels tall sets the height to 2400; with
        // no context the height falls back to MATCH_PARENT.
        binding.sheetContainer.layoutParams.height = if (viewModel.forceFullScreen) {
            context?.resources?.displayMetrics?.heightPixels ?: ConstraintLayout.LayoutParams.MATCH_PARENT
        } else {
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior()
        setBottomSheetExpanded(view)
    }

    private fun setupBottomSheetBehavior() {
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            isDraggable = true
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // With a peek height of 0 a collapsed sheet is no longer visible.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }
                },
            )
        }
    }

    private fun setBottomSheetExpanded(view: View) {
        // Assumes the fragment's root sits directly inside the sheet container;
        // BottomSheetBehavior.from throws if that parent has no BottomSheetBehavior.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
