/*
 * Renders the chooser list's vendor button row: the PayPal and Afterpay buttons, the Afterpay copy
 * view and a disclaimer. bind reads nullable item fields, where null either hides a button or
 * leaves the view as it was. Each click is reported through onItemClick with a fixed string id per
 * control, while the Afterpay copy view gets its own callback. Because holders are reused,
 * listeners are attached only when the view has none.
 */
package checkout.chooserlist.viewholder

import android.text.method.LinkMovementMethod
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ItemChooserListVendorButtonsItemBinding
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import app.core.util.setDebounceClickListener

class VendorButtonsViewHolder(
    private val binding: ItemChooserListVendorButtonsItemBinding,
    private val onItemClick: (id: String) -> Unit,
    private val onAfterpayCopyClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun onDisclaimerClick() {
        notifyItemClick("PAY_PAY_DISCLAIMER")
    }

    private fun onPayPalButtonClick() {
        notifyItemClick("PAY_PAL_BUTTON")
    }

    private fun onAfterpayButtonClick() {
        notifyItemClick("AFTERPAY_BUTTON")
    }

    /**
     * Single funnel for the three fixed ids; callers tell the controls apart by the string alone.
     */
    private fun notifyItemClick(id: String) {
        onItemClick(id)
    }

    /**
     * Turns the parcelable copy state into the domain state the copy view takes: below-threshold
     * keeps minThreshold, between-threshold keeps installment, and any other subtype maps to
     * hiding the copy.
     */
    private fun AfterpayCopyStateParcelable.toAfterpayCopyState(): AfterpayCopyState {
        return when (this) {
            is AfterpayCopyStateParcelable.AfterpayCopyBelowThresholdParcelable ->
                AfterpayCopyState.AfterpayCopyBelowThreshold(minThreshold)

            is AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable ->
                AfterpayCopyState.AfterpayCopyBetweenThreshold(installment)

            else -> AfterpayCopyState.HideAfterpayCopy
        }
    }

    @Suppress("LongMethod")
    fun bind(item: ChooserItem.ChooserItemVendorButtons) {
        // Despite its name this holds the Context, which getDrawable needs.
        val resources = binding.root.context
        binding.separatorGroup.isVisible = item.isSeparatorVisible
        // Only the top margin changes per item; start, end and bottom keep their current values,
        // and setMargins takes pixels.
        binding.topSpacer.apply {
            (layoutParams as ConstraintLayout.LayoutParams).setMargins(
                marginStart,
                item.topMargin,
                marginEnd,
                marginBottom
            )
        }

        /**
         *
         *  start - manage Paypal button data
         *
         */

        binding.buttonPayPalPaymentPayPalDialog.isVisible = item.isPayPalButtonEnabled != null
        // A null background or icon leaves the previous drawable in place.
        item.payPalButtonBackground?.let {
            binding.buttonPayPalPaymentPayPalDialog.background = ContextCompat.getDrawable(resources, it)
        }

        item.payPalButtonIcon?.let {
            FS.Resources_setImageResource(binding.buttonPayPalPaymentPayPalDialog, it)
        }

        // A null flag hides the button, and false shows it with any earlier listener removed. The
        // hasOnClickListeners check stops a reused holder from adding the listener again on each
        // bind.
        if (item.isPayPalButtonEnabled == true && !binding.buttonPayPalPaymentPayPalDialog.hasOnClickListeners()) {
            binding.buttonPayPalPaymentPayPalDialog.setDebounceClickListener { onPayPalButtonClick() }
        } else if (item.isPayPalButtonEnabled != true) {
            binding.buttonPayPalPaymentPayPalDialog.setOnClickListener(null)
        }

        /**
         *
         *  end - manage Paypal button data
         *
         */


        /**
         *
         *  start - manage Afterpay button data
         *
         */
        binding.afterpayGroup.isVisible = item.isAfterpayButtonEnabled != null

        item.afterpayButtonBackground?.let {
            binding.buttonAfterpayPayment.background = ContextCompat.getDrawable(resources, it)
        }

        item.afterpayButtonIcon?.let {
            FS.Resources_setImageResource(binding.buttonAfterpayPayment, it)
        }

        // Follows the same null, false and true rules as the PayPal button above.
        if (item.isAfterpayButtonEnabled == true && !binding.buttonAfterpayPayment.hasOnClickListeners()) {
            binding.buttonAfterpayPayment.setDebounceClickListener { onAfterpayButtonClick() }
        } else if (item.isAfterpayButtonEnabled != true) {
            binding.buttonAfterpayPayment.setOnClickListener(null)
        }
        /**
         *
         *  end - manage Afterpay button data
         *
         */

        item.afterpayCopyState?.let {
            // The copy view is only updated when the item carries a state; null leaves it as last
            // bound.
            binding.afterpayCopyView.setState(it.toAfterpayCopyState(), onAfterpayCopyClick)
        }

        /**
         *
         *  start - disclaimer
         *
         */
        item.disclaimer?.let {
            binding.textDisclaimer.apply {
                // The listener is added once per holder; later binds only refresh the text.
                if (!hasOnClickListeners()) {
                    setDebounceClickListener { onDisclaimerClick() }
                }
                text = it
                // LinkMovementMethod makes link spans in the disclaimer text respond to touches.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
