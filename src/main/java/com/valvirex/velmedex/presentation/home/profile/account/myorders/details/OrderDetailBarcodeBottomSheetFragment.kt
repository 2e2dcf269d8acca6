/*
 * Shows an order id as a CODE_128 barcode inside a bottom sheet. onCreate reads the id from the
 * ORDER_ID argument, and onViewCreated then expands the sheet and sets up the toolbar and order
 * number text. The barcode itself is drawn later, by a one-shot layout listener, once the image
 * view has a real width to size it from. The sheet dismisses itself as soon as it is dragged to
 * collapsed or hidden, so it never rests half open.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.details

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.core.util.autoCleared
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.core.Brand
import com.valvirex.velmedex.databinding.BottomSheetFragmentOrderDetailsBarcodeBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.BrandConfig
import app.ui.util.setToolbarTitleColor
import toolbars.setupToolbarWithDefaults
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

class OrderDetailBarcodeBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        private val TAG: String = OrderDetailBarcodeBottomSheetFragment::class.java.simpleName

        fun getTag() = TAG
    }

    /**
     * Assigned in onCreateView, so the setup code that reads it runs only from onViewCreated
     * onward.
     */
    private var binding: BottomSheetFragmentOrderDetailsBarcodeBinding by autoCleared()
    /**
     * Filled in onCreate from the ORDER_ID argument and left empty when arguments or that key are
     * missing.
     */
    private var orderId = ""

    /**
     * Resolved on first use, which is the toolbar setup.
     */
    private val currentBrand: Brand by lazy { BrandConfig.getDefault().getBrand() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the dialog style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)

        arguments?.let {
            orderId = it.getString("ORDER_ID") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BottomSheetFragmentOrderDetailsBarcodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()
        setupToolbar()
    }

    private fun setupBottomSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.run {
            // Opens fully expanded rather than at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Collapsed counts as closing here too, so a drag that stops at the peek
                    // height dismisses the sheet.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    private fun setupToolbar() {
        binding.run {
            toolbar.run {
                setupToolbarWithDefaults(
                    toolbar = toolbar,
                    title = getString(R.string.text_barcode_toolbar_title),
                    showBackButton = false,
                )
                // The flag is true for exactly one brand value; all other brands pass false.
                setToolbarTitleFont(currentBrand == Brand.BananaRepublic)
                setToolbarTitleColor(toolbar, currentBrand.toolbarTitleTextColorByBrand)
                // Zero elevation removes the toolbar's shadow against the sheet.
                elevation = 0f
            }
            orderNumber.text =
                getString(R.string.text_barcode_order_id, orderId)

            // The barcode needs the laid-out width of the image view, so wait for the first layout pass.
            barcodeImage.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the barcode render once, not again on
                    // every later layout pass.
                    barcodeImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If the first pass reports zero width, nothing is drawn, and because the
                    // listener is already gone, no later pass will draw it either.
                    if (barcodeImage.measuredWidth > 0) {
                        generateBarcode(orderId, barcodeImage).also {
                            barcodeImage.setImageBitmap(it)
                        }
                    }
                }
            })
        }
    }

    /**
     * Sizes the barcode from the view's laid-out width, so it is only called after layout; a width
     * of 1000 px gives a height of (1000 * 0.216).toInt() = 216 px.
     */
    private fun generateBarcode(orderId: String, targetView: View): Bitmap {
        val width = targetView.width
        // Barcode height is a fixed fraction of the view width.
        val height = (width * 0.216).toInt()

        val bitMatrix = MultiFormatWriter().encode(
            orderId,
            BarcodeFormat.CODE_128,
            width,
            height
        )

        return BarcodeEncoder().createBitmap(bitMatrix)
    }
}
