/*
 * Builds the Afterpay and PayPal rows that ChooserItemListMapper puts at the top of the chooser
 * list, as a ChooserItemFactory. buildChooserItem always yields the Afterpay row and
 * buildAlternateChooserItem the PayPal row. Both rows have the same shape: a fixed id, the vendor
 * icon, the selection flag, a selected or unselected background, and an accessibility label that
 * starts with a checked or not checked word.
 */
package app.checkout.chooser

import android.content.Context
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference
import app.checkout.cards.ChooserItemFactory

class VendorUIMapper(context: Context) : ChooserItemFactory {

    private val contextRef = WeakReference(context)

    //region public
    override fun buildChooserItem(isSelected: Boolean): ChooserItem {
        return buildAfterpayItem(isSelected)
    }

    override fun buildAlternateChooserItem(isSelected: Boolean): ChooserItem {
        return buildPayPalItem(isSelected)
    }

    //endregion

    //region private
    private fun buildAfterpayItem(isSelected: Boolean): ChooserItem {
        return ChooserItem.ChooserItemVendorAccelerated(
            afterpayVendorItemId,
            R.drawable.ic_afterpay,
            isSelected,
            backgroundForSelection(isSelected),
            labelWithState(isSelected, contextRef.getStringOrEmpty(R.string.text_accessibility_afterpay))
        )
    }

    private fun buildPayPalItem(isSelected: Boolean): ChooserItem {
        return ChooserItem.ChooserItemVendorAccelerated(
            payPalVendorItemId,
            R.drawable.ic_pay_pal,
            isSelected,
            backgroundForSelection(isSelected),
            labelWithState(isSelected, contextRef.getStringOrEmpty(R.string.text_accessibility_paypal))
        )
    }

    private fun checkedLabel(): String {
        return contextRef.getStringOrEmpty(R.string.text_accessibility_checked)
    }

    private fun uncheckedLabel(): String {
        return contextRef.getStringOrEmpty(R.string.text_accessibility_not_checked)
    }

    //endregion

    //region helpers
    private fun backgroundForSelection(isSelected: Boolean): Int {
        // The same flag drives both the background and the label prefix, so a selected row always
        // gets the selected background and the checked word together.
        return if (isSelected) R.drawable.background_shipping_method_selected else R.drawable.background_shipping_method_unselected
    }

    private fun labelWithState(isChecked: Boolean, contentDescription: String): String {
        return (if (isChecked) checkedLabel() else uncheckedLabel()) + " ${contentDescription}"
    }

    //endregion

    companion object {
        /**
         * The ids are fixed, so a rebuilt row for the same vendor carries the same id whatever its
         * selection.
         */
        private const val afterpayVendorItemId = "AFTERPAY_VENDOR_ITEM_ID"
        private const val payPalVendorItemId = "PAY_PAL_VENDOR_ITEM_ID"
    }
}
