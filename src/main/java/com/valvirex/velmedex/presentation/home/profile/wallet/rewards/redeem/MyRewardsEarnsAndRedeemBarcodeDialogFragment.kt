/*
 * Shows a code in a dialog that fills the screen's width. The title and the code text come from
 * the arguments that newInstance sets. The barcode image is drawn only after layout, because its
 * size depends on the image view's measured width. Build the dialog through newInstance so that
 * requireArguments finds both keys. createBarcodeBitmap reads the binding, so it can only return a
 * bitmap while the view exists.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.valvirex.velmedex.databinding.DialogFragmentEarnRedeemBarcodeBinding

/**
 * Shows a reward's or a cash offer's code to scan at the till: the barcode (drawn by
 * BarcodeLayoutListener once the image is measured), the offer's title and the code as text.
 */
class MyRewardsEarnsAndRedeemBarcodeDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the dialog keeps no views once they are
     * destroyed.
     */
    private var binding: DialogFragmentEarnRedeemBarcodeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogFragmentEarnRedeemBarcodeBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding nothing is bound, and no layout listener is added.
        val binding = binding ?: return
        // Read as a CharSequence, the same way newInstance stored it, so a styled title is not
        // flattened to a plain string.
        binding.textBarCodeDesc.text = requireArguments().getCharSequence(ARG_TITLE)
        binding.textCode.text = requireArguments().getString(ARG_BAR_CODE)
        binding.textviewCloseButton.setOnClickListener { dismiss() }
        // The listener gets both the image view and this dialog. A global layout callback runs
        // after layout has finished, so measuredWidth has a value when createBarcodeBitmap reads
        // it.
        binding.imageBarCode.viewTreeObserver.addOnGlobalLayoutListener(BarcodeLayoutListener(binding.imageBarCode, this))
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to full width each time the dialog starts. The height still wraps the
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "MyRewardsEarnsAndRedeemBarcodeDialogFragment"
        private const val ARG_BAR_CODE = "BarCode"
        private const val ARG_TITLE = "PromoCodeWithTitle"

        fun newInstance(promoCodeWithTitle: CharSequence, barCode: String) =
            MyRewardsEarnsAndRedeemBarcodeDialogFragment().apply {
                arguments = bundleOf(ARG_BAR_CODE to barCode, ARG_TITLE to promoCodeWithTitle)
            }

        /** A Code 128 barcode as wide as the measured image, a fifth as high. */
        @JvmStatic
        fun createBarcodeBitmap(fragment: MyRewardsEarnsAndRedeemBarcodeDialogFragment, code: String): Bitmap? {
            // Returns null once the view is gone. Example height: a measured width of 500 gives
            // (500 * 0.216).toInt() = 108 pixels.
            val width = fragment.binding?.imageBarCode?.measuredWidth ?: return null
            val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, width, (width * 0.216).toInt())
            // Turns the encoded bit matrix into a bitmap with the matrix's width and height.
            return BarcodeEncoder().createBitmap(matrix)
        }
    }
}
