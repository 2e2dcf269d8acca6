/*
 * Shows a product's reviews in a full-height bottom sheet dialog that hosts a child reviews
 * fragment. Navigation arguments supply the product id, share link, title and image URL. They are
 * forwarded to the child in a bundle, and the share link also goes to page tracking. When the view
 * is created, the sheet hooks into its bottom-sheet behaviour and stretches to screen height. It
 * adds the child only on first creation and applies a brand-specific status bar reset. Expanding
 * or collapsing the sheet switches the child's toolbar mode and swaps the root background between
 * a flat and a rounded-top style.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetProductReviewsBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.BrandConfig
import app.core.Brand
import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.analytics.productdetail.ProductDetailTracker
import app.analytics.productdetail.ProductReviewsBottomSheetArgs
import app.analytics.productdetail.ToolbarModeListener
import app.ui.util.resetStatusBarColor

class ProductReviewsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetProductReviewsBinding
    /**
     * Bundle keys under which the navigation arguments are handed to the child reviews fragment.
     */
    private val productIdKey = "productId"
    private val shareLinkKey = "shareLink"
    private val productTitleKey = "productTitle"
    private val productImageUrlKey = "productImageUrl"
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var productDetailAnalytics: ProductDetailTracker
    private val args: ProductReviewsBottomSheetArgs by navArgs()
    private val config by lazy { VelmedexConfig.getOrCreate(requireContext()) }
    /**
     * Resolved lazily on first sheet state change, so the child must already be in the container
     * by then. The cast fails if another fragment type sits there.
     */
    private val reviews: ToolbarModeListener by lazy {
        this.childFragmentManager.findFragmentById(binding.containerProductReviews.id) as ProductReviewsFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        productDetailAnalytics = ProductDetailAnalyticsTracker(config.eventBus)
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
        // The sheet's container is this view's parent, so the behaviour can only be found after
        // the view is attached.
        expandBottomSheet(view)
        adjustbottomSheetHeight()
        // After recreation the fragment manager restores the child itself, so adding it again
        // would stack a duplicate in the container.
        if (savedInstanceState == null) {
            createAndAddProductReviewsFragment()
        }
        applyBrandConfig()
        // Runs on every view creation, including after a configuration change.
        productDetailAnalytics.trackPage("Product", args.shareLink)
    }

    private fun applyBrandConfig() {
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            resetStatusBarColor()
        }
    }

    private fun expandBottomSheet(view: View) {
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior = behavior
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //Nothing to do here
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the expanded and collapsed states change the toolbar and background.
                // Dragging, settling and other states leave the last look in place.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    reviews.onToolbarModeChanged(true)
                    binding.root.setBackgroundResource(R.drawable.bg_br_new_cream)
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    reviews.onToolbarModeChanged(false)
                    binding.root.setBackgroundResource(R.drawable.bg_br_new_cream_round_top_corners)
                }
            }
        })
    }

    private fun adjustbottomSheetHeight() {
        // Uses the whole device screen height in pixels so the sheet has room to expand to full
        // screen.
        binding.root.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.containerProductReviews.apply {
            // Set before the first layout pass, so no explicit relayout request is needed.
            layoutParams.height = (Resources.getSystem().displayMetrics.heightPixels)
        }
    }

    private fun createAndAddProductReviewsFragment() {
        childFragmentManager.beginTransaction().apply {
            add(binding.containerProductReviews.id, ProductReviewsFragment().apply {
                arguments = bundleOf(
                    productIdKey to args.productId,
                    shareLinkKey to args.shareLink,
                    productTitleKey to args.productTitle,
                    productImageUrlKey to args.productImageUrl,
                )
            })
        }.commit()
    }
}
