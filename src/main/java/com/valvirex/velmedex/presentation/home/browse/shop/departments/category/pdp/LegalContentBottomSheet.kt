/*
 * Shows legal text in a bottom sheet with rounded top corners. The sheet opens fully expanded at
 * screen height. Its title, content and optional body lines come from a view model built from the
 * fragment arguments. Binding happens in onViewCreated, after the layout is inflated in
 * onCreateView.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valvirex.velmedex.databinding.BottomSheetLegalContentBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fragmentargs.ArgsLazy
import app.analytics.productdetail.LegalContentViewModel

class LegalContentBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetLegalContentBinding
    /**
     * The view model is read from the fragment arguments, so the sheet must be given arguments
     * before this property is first used, or the lambda throws IllegalStateException.
     */
    private val viewModel: LegalContentViewModel by ArgsLazy(LegalContentViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun getTheme(): Int = R.style.BottomSheetDialog_Rounded_TopCorners

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetLegalContentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behaviour belongs to the view's parent, the sheet container, so the view must
        // already be attached to it here.
        bottomSheetBehavior = BottomSheetBehavior.from((view.parent as View))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The full display height comes from the system resources, so the sheet's content fills
        // the whole screen, not only its default peek area.
        binding.container.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
        bindContent()
    }

    private fun bindContent() {
        with(binding) {
            toolbar.setOnCloseClick { dismiss() }
            toolbar.setTitle(viewModel.title)
            textContent.text = viewModel.content

            // The stub is inflated only when at least one body line exists, and each line is
            // hidden when its value is null. Example: a title with a null subtitle shows only the
            // title view.
            if (viewModel.bodyTitle != null || viewModel.bodySubtitle != null) {
                bodyStub.inflate().apply {
                    with(findViewById<TextView>(R.id.body_title)) {
                        text = viewModel.bodyTitle
                        visibility = if (viewModel.bodyTitle != null) View.VISIBLE else View.GONE
                    }
                    with(findViewById<TextView>(R.id.body_subtitle)) {
                        text = viewModel.bodySubtitle
                        visibility = if (viewModel.bodySubtitle != null) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
