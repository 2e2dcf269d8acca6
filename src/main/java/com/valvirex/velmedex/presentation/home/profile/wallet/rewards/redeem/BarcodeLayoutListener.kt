/*
 * A one-shot layout callback that waits for the image view to be measured before asking the dialog
 * fragment to render the barcode string from its arguments.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.view.ViewTreeObserver
import android.widget.ImageView

/** Draws the barcode once the image view has been measured. */
public class BarcodeLayoutListener(private val view: ImageView, private val fragment: MyRewardsEarnsAndRedeemBarcodeDialogFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so the bitmap is built at most once rather than on every later layout
        // pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // While the width is still zero nothing is drawn.
        if (view.measuredWidth > 0) {
            // requireArguments throws if no arguments were set; a missing "BarCode" entry yields
            // null, which clears the image.
            view.setImageBitmap(
                fragment.requireArguments()
                    .getString("BarCode")?.let { MyRewardsEarnsAndRedeemBarcodeDialogFragment.createBarcodeBitmap(fragment, it) }
            )
        }
    }
}
