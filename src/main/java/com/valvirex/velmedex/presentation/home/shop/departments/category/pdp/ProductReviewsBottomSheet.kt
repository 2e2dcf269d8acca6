/*
 * A bottom-sheet dialog fragment that hosts a ProductReviewsFragment and passes it the productId,
 * featureApp and shareLink navigation arguments. onViewCreated runs three steps in order: it
 * attaches a state callback to the sheet's parent behavior, stretches the container to the display
 * height, and then adds the child fragment. The callback reports expand and collapse to the child
 * through ReviewsSheetStateListener. It also swaps the container background between a plain
 * drawable and one with rounded top corners.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.valvirex.velmedex.databinding.BottomSheetProductReviewsBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.analytics.productdetail.ProductReviewsBottomSheetArgs
import reviews.ReviewsSheetStateListener

class ProductReviewsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetProductReviewsBinding
    /**
     * Set in setupBottomSheet, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Bundle keys under which the navigation arguments are handed to the child fragment.
     */
    private val productIdKey = "productId"
    private val featureAppKey = "featureApp"
    private val shareLinkKey = "shareLink"

    /**
     * Despite the name, this holds the typed navigation arguments, not a ViewModel.
     */
    private val viewModel by navArgs<ProductReviewsBottomSheetArgs>()

    /**
     * Resolved on first use, which happens in the state callback after addReviewsFragment has run;
     * the cast throws if the contents slot holds no ProductReviewsFragment.
     */
    private val contents: ReviewsSheetStateListener by lazy {
        childFragmentManager.findFragmentById(binding.contents.id) as ProductReviewsFragment
    }

    private fun setupBottomSheet(view: View) {
        // The behavior belongs to the dialog's sheet container, the parent of this fragment's
        // root, not to the root itself.
        val parent = view.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent).also {
            it.M(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, i: Int) {
                    // Dragging, settling and other intermediate states fall through both checks
                    // and leave the background and the child unchanged.
                    if (i == BottomSheetBehavior.STATE_EXPANDED) {
                        contents.onExpandedStateChanged(true)
                        binding.sheetContainer.setBackgroundResource(R.drawable.bg_br_new_cream)
                    }
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        contents.onExpandedStateChanged(false)
                        binding.sheetContainer.setBackgroundResource(R.drawable.bg_br_new_cream_round_top_corners)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    private fun applyScreenHeight() {
        // Resources.getSystem gives the full display height in pixels, for example 2400 on a
        // 1080x2400 screen, regardless of this window's insets.
        binding.sheetContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.contents.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
    }

    private fun addReviewsFragment() {
        // Puts a new ProductReviewsFragment into the contents slot, with the three arguments
        // bundled under the keys above.
        childFragmentManager.beginTransaction().b(
            binding.contents.id,
            ProductReviewsFragment().apply {
                arguments = bundleOf(
                    productIdKey to viewModel.productId,
                    featureAppKey to viewModel.featureApp,
                    shareLinkKey to viewModel.shareLink
                )
            }
        ).j()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or the theme would not apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetProductReviewsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The behavior lookup needs the view already attached under its parent, which is why it
        // runs here rather than in onCreateView.
        setupBottomSheet(view)
        applyScreenHeight()
        addReviewsFragment()
    }
}
