/*
 * Shows a low-stock message in a bottom sheet with rounded top corners, which the user closes with
 * a button. Callers go through showDialog, which passes the message in the fragment arguments and
 * shows the sheet under a fixed tag. onCreate reads the message back, onCreateView stores the
 * binding, and onViewCreated puts the text on screen. Both the close button and dialog dismissal
 * end in dismissAllowingStateLoss.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.stock

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.valvirex.velmedex.databinding.LowStockInfoBottomSheetDialogBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.util.autoCleared

class LowStockInfoBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * This is null when there are no arguments or no message, and the text view is then set to
     * null.
     */
    private var lowStockItemMessage: String? = null

    private var binding: LowStockInfoBottomSheetDialogBinding by autoCleared()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded_TopCorners
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The message is read from the arguments Bundle, which the fragment manager keeps when the
        // fragment is recreated.
        lowStockItemMessage = arguments?.getString(LOW_STOCK_ITEM_MESSAGE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LowStockInfoBottomSheetDialogBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageText.text = lowStockItemMessage

        binding.closeButton.setOnClickListener {
            it.dismissOnClick()
        }
    }

    /**
     * Dismisses with state loss allowed, so the commit does not throw if the state has already
     * been saved.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.dismissAllowingStateLoss()
    }

    private fun View.dismissOnClick() {
        dismissAllowingStateLoss()
    }

    companion object {

        private const val LOW_STOCK_BOTTOM_SHEET_DIALOG_FRAGMENT_TAG =
            "INFO_LOW_STOCK_BOTTOM_SHEET_DIALOG_FRAGMENT"

        private const val LOW_STOCK_ITEM_MESSAGE: String = "LOW_STOCK_ITEM_MESSAGE"

        // Reuses an already shown sheet; otherwise creates and shows a new one.
        fun showDialog(
            lowStockItemMessage: String,
            fragmentManager: FragmentManager
        ): LowStockInfoBottomSheetDialogFragment {
            // A sheet found by tag is returned as it is and keeps its earlier message, so the new
            // message is used only when a new sheet is created.
            val infoLowStockBottomSheetDialogFragment = fragmentManager
                .findFragmentByTag(LOW_STOCK_BOTTOM_SHEET_DIALOG_FRAGMENT_TAG) as? LowStockInfoBottomSheetDialogFragment
                ?: LowStockInfoBottomSheetDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(LOW_STOCK_ITEM_MESSAGE, lowStockItemMessage)
                    }
                    if (tag != null) {
                        show(
                            fragmentManager,
                            LOW_STOCK_BOTTOM_SHEET_DIALOG_FRAGMENT_TAG + tag
                        )
                    } else {
                        show(fragmentManager, LOW_STOCK_BOTTOM_SHEET_DIALOG_FRAGMENT_TAG)
                    }
                }

            return infoLowStockBottomSheetDialogFragment
        }
    }
}
