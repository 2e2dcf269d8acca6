/*
 * Turns the PayPal and Afterpay button states, plus flags about the cart, into one
 * ChooserItemVendorButtons row for the checkout chooser list, or into null when no row should
 * appear. buildVendorButtons first calls getButtonLabel to pick a disclaimer string resource. It
 * then turns "Limits apply" inside that text into a bold link. Last, it picks drawables and
 * enabled flags by matching the pair of button states. Strings, the color and the margin are all
 * read through a WeakReference to the Context taken at construction. The Afterpay copy state is
 * converted by the injected AfterpayCopyStateMapper, and is left null when Afterpay is hidden.
 */
package app.checkout.chooser

import android.content.Context
import app.core.util.applyBoldLink
import app.ui.util.getCompatColor
import app.ui.util.getStringOrEmpty
import checkout.mapper.AfterpayCopyStateMapper
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonAndCopyStates
import com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.velmedex.domain.home.buy.checkout.paypal.model.PayPalButtonState
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Resources are read through contextRef each time a method is called, not cached, so the row
 * always reflects the Context that is still reachable at that moment.
 */
class VendorButtonsMapper(
    context: Context,
    private val afterpayCopyMapper: AfterpayCopyStateMapper
) {

    /**
     * The weak reference lets the Context be collected while this mapper is still reachable. Every
     * resource read below goes through it, and margin20 falls back to 0 once the reference is
     * cleared.
     */
    private val contextRef = WeakReference(context)

    /**
     * The getter reads the dimension again on each access and cuts the float pixel value down with
     * toInt, so 20.5 becomes 20. It yields 0 when the Context has been collected.
     */
    private val margin20 get() = contextRef.get()?.resources?.getDimension(R.dimen.margin_all_20)?.toInt() ?: 0

    /**
     * Returns the disclaimer text paired with a phrase to link. The phrase is "Limits apply" for
     * the limits-apply strings and empty for the disabled-button strings. buildVendorButtons reads
     * only the first element of the pair.
     */
    fun getButtonLabel(
        payPalButtonState: PayPalButtonState,
        afterpayButtonState: AfterpayButtonState,
        isThereBackorderCartItem: Boolean,
        isThereDropshipCartItem: Boolean,
        hasGiftCardProduct: Boolean
    ): Pair<String, String> {
        // If a state matches none of its three subtypes, all three flags for that vendor stay
        // false. Then only the dropship or backorder check or the else branch can match.
        val isPayPalButtonEnabled = payPalButtonState is PayPalButtonState.ShowEnabledPayPalButton
        val isPayPalButtonDisabled = payPalButtonState is PayPalButtonState.ShowDisabledPayPalButton
        val isPayPalButtonHidden = payPalButtonState is PayPalButtonState.HidePayPalButton

        val isAfterpayButtonEnabled = afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton
        val isAfterpayButtonDisabled = afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton
        val isAfterpayButtonHidden = afterpayButtonState is AfterpayButtonState.HideAfterpayButton

        // A dropship item overrides every button combination. A backorder item overrides only when
        // at least one button is disabled, so a backorder with both buttons enabled skips this
        // check and gets the limits-apply text.
        val item: Pair<Int, String> = if (isThereDropshipCartItem ||
            (isThereBackorderCartItem && (isAfterpayButtonDisabled || isPayPalButtonDisabled))
        ) {
            R.string.text_checkout_review_pay_pal_and_afterpay_dropship_and_backorder_items_disabled_button to
                EMPTY_STRING
        } else when {
            (isPayPalButtonEnabled && isAfterpayButtonEnabled) ||
                (isPayPalButtonEnabled && isAfterpayButtonDisabled && !hasGiftCardProduct) ||
                (isAfterpayButtonEnabled && isPayPalButtonDisabled) -> {
                // This shared label is used when one button is enabled and the other is enabled or
                // disabled. The exception is PayPal enabled with Afterpay disabled and a gift card
                // product, which is left out here.
                R.string.text_checkout_review_pay_pal_and_after_pay_limits_apply to HTML_LIMITS_APPLY
            }

            // This single-vendor limits text is used when only PayPal is shown and it is enabled;
            // the next branch does the same for Afterpay.
            isPayPalButtonEnabled && isAfterpayButtonHidden -> {
                R.string.text_checkout_review_pay_pal_limits_apply to HTML_LIMITS_APPLY
            }
            isAfterpayButtonEnabled && isPayPalButtonHidden -> {
                R.string.text_checkout_review_afterpay_limits_apply to HTML_LIMITS_APPLY
            }
            // The disabled-button strings carry an empty second element, so no link is built for
            // them.
            isAfterpayButtonDisabled && isPayPalButtonDisabled -> {
                R.string.text_checkout_review_pay_pal_and_afterpay_disabled_button to EMPTY_STRING
            }
            isPayPalButtonDisabled && isAfterpayButtonHidden -> {
                R.string.text_checkout_review_pay_pal_disabled_button to EMPTY_STRING
            }
            (isAfterpayButtonDisabled && isPayPalButtonHidden) ||
                (isPayPalButtonEnabled && isAfterpayButtonDisabled && hasGiftCardProduct) -> {
                // Worked case: PayPal enabled, Afterpay disabled and hasGiftCardProduct true fails
                // the first branch on !hasGiftCardProduct, matches none of the branches in
                // between, and ends here with the Afterpay-disabled text.
                R.string.text_checkout_review_afterpay_disabled_button to EMPTY_STRING
            }
            else -> {
                // Reached when both buttons are hidden, or when a state matches none of the
                // checked subtypes. It uses the combined limits text but an empty link phrase.
                R.string.text_checkout_review_pay_pal_and_after_pay_limits_apply to EMPTY_STRING
            }
        }

        // The chosen resource id is resolved through the weak Context; the paired phrase passes
        // through unchanged.
        return getStringOrEmpty(contextRef, item.first) to item.second
    }

    /**
     * Returns null when both buttons are hidden, or when the state pair matches none of the eight
     * combinations handled below. Every item it does return shares the same top margin, disclaimer
     * and separator flag, and differs only in drawables, enabled flags and copy state.
     */
    fun buildVendorButtons(
        payPalButtonState: PayPalButtonState,
        afterpayButtonAndCopyStates: AfterpayButtonAndCopyStates,
        isThereBackorderCartItem: Boolean,
        isThereDropshipCartItem: Boolean,
        hasGiftCardProduct: Boolean,
        isSeparatorVisible: Boolean
    ): ChooserItem.ChooserItemVendorButtons? {
        // This early exit means no label is resolved and no copy state is mapped for a row that
        // would show no button.
        if (payPalButtonState is PayPalButtonState.HidePayPalButton &&
            afterpayButtonAndCopyStates.afterpayButtonState is AfterpayButtonState.HideAfterpayButton
        ) {
            return null
        }

        val afterpayButtonState = afterpayButtonAndCopyStates.afterpayButtonState
        val afterpayCopyState = afterpayButtonAndCopyStates.afterpayCopyState
        // Only the text of the label pair is used. Whether to add the link is decided by searching
        // that text, not by looking at the pair's second element.
        val subTitle = getButtonLabel(
            payPalButtonState,
            afterpayButtonState,
            isThereBackorderCartItem,
            isThereDropshipCartItem,
            hasGiftCardProduct
        ).first.let {
            // The match ignores case. When it is found, the phrase is bolded in colorPrimary and
            // applyBoldLink is given an empty click lambda.
            if (it.contains(HTML_LIMITS_APPLY, ignoreCase = true)) {
                it.applyBoldLink(HTML_LIMITS_APPLY, contextRef.getCompatColor(R.attr.colorPrimary)) {}
            } else {
                it
            }
        }

        // An enabled button gets rounded_rectangle_button_bg and its normal icon. A disabled
        // button gets background_pay_pal_button_disabled, a disabled icon and false. A hidden
        // button gets null for its background, icon and enabled flag.
        return if (payPalButtonState is PayPalButtonState.ShowEnabledPayPalButton &&
            afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton
        ) {
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = R.drawable.rounded_rectangle_button_bg,
                payPalButtonIcon = R.drawable.ic_pay_pal,
                isPayPalButtonEnabled = true,
                afterpayButtonBackground = R.drawable.rounded_rectangle_button_bg,
                afterpayButtonIcon = R.drawable.ic_afterpay_logo_button,
                isAfterpayButtonEnabled = true,
                afterpayCopyState = afterpayCopyMapper.toAfterpayCopyStateParcelable(afterpayCopyState),
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (payPalButtonState is PayPalButtonState.ShowEnabledPayPalButton &&
            afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton
        ) {
            // Afterpay disabled uses the same disabled background as PayPal, and its copy state is
            // still mapped.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = R.drawable.rounded_rectangle_button_bg,
                payPalButtonIcon = R.drawable.ic_pay_pal,
                isPayPalButtonEnabled = true,
                afterpayButtonBackground = R.drawable.background_pay_pal_button_disabled,
                afterpayButtonIcon = R.drawable.ic_afterpay_logo_button_disabled,
                isAfterpayButtonEnabled = false,
                afterpayCopyState = afterpayCopyMapper.toAfterpayCopyStateParcelable(afterpayCopyState),
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (payPalButtonState is PayPalButtonState.ShowDisabledPayPalButton &&
            afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton
        ) {
            // Mirrors the previous branch with PayPal disabled and Afterpay enabled.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = R.drawable.background_pay_pal_button_disabled,
                payPalButtonIcon = R.drawable.ic_pay_pal_disabled,
                isPayPalButtonEnabled = false,
                afterpayButtonBackground = R.drawable.rounded_rectangle_button_bg,
                afterpayButtonIcon = R.drawable.ic_afterpay_logo_button,
                isAfterpayButtonEnabled = true,
                afterpayCopyState = afterpayCopyMapper.toAfterpayCopyStateParcelable(afterpayCopyState),
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (payPalButtonState is PayPalButtonState.ShowDisabledPayPalButton &&
            afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton
        ) {
            // Both buttons share the disabled background here. The Afterpay copy state is still
            // mapped even though its enabled flag is false.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = R.drawable.background_pay_pal_button_disabled,
                payPalButtonIcon = R.drawable.ic_pay_pal_disabled,
                isPayPalButtonEnabled = false,
                afterpayButtonBackground = R.drawable.background_pay_pal_button_disabled,
                afterpayButtonIcon = R.drawable.ic_afterpay_logo_button_disabled,
                isAfterpayButtonEnabled = false,
                afterpayCopyState = afterpayCopyMapper.toAfterpayCopyStateParcelable(afterpayCopyState),
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (payPalButtonState is PayPalButtonState.HidePayPalButton &&
            afterpayButtonState is AfterpayButtonState.ShowEnabledAfterpayButton
        ) {
            // When PayPal is hidden, its three fields are null rather than false, so a hidden
            // button is told apart from a disabled one by null.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = null,
                payPalButtonIcon = null,
                isPayPalButtonEnabled = null,
                afterpayButtonBackground = R.drawable.rounded_rectangle_button_bg,
                afterpayButtonIcon = R.drawable.ic_afterpay_logo_button,
                isAfterpayButtonEnabled = true,
                afterpayCopyState = afterpayCopyMapper.toAfterpayCopyStateParcelable(afterpayCopyState),
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (payPalButtonState is PayPalButtonState.HidePayPalButton &&
            afterpayButtonState is AfterpayButtonState.ShowDisabledAfterpayButton
        ) {
            // Same nulling for PayPal as above, paired with the disabled Afterpay drawables.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = null,
                payPalButtonIcon = null,
                isPayPalButtonEnabled = null,
                afterpayButtonBackground = R.drawable.background_pay_pal_button_disabled,
                afterpayButtonIcon = R.drawable.ic_afterpay_logo_button_disabled,
                isAfterpayButtonEnabled = false,
                afterpayCopyState = afterpayCopyMapper.toAfterpayCopyStateParcelable(afterpayCopyState),
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (afterpayButtonState is AfterpayButtonState.HideAfterpayButton &&
            payPalButtonState is PayPalButtonState.ShowEnabledPayPalButton
        ) {
            // When Afterpay is hidden, afterpayCopyState is null as well as its button fields, and
            // the copy mapper is not called.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = R.drawable.rounded_rectangle_button_bg,
                payPalButtonIcon = R.drawable.ic_pay_pal,
                isPayPalButtonEnabled = true,
                afterpayButtonBackground = null,
                afterpayButtonIcon = null,
                isAfterpayButtonEnabled = null,
                afterpayCopyState = null,
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else if (afterpayButtonState is AfterpayButtonState.HideAfterpayButton &&
            payPalButtonState is PayPalButtonState.ShowDisabledPayPalButton
        ) {
            // Same nulling for Afterpay as above, paired with the disabled PayPal drawables.
            ChooserItem.ChooserItemVendorButtons(
                topMargin = margin20,
                payPalButtonBackground = R.drawable.background_pay_pal_button_disabled,
                payPalButtonIcon = R.drawable.ic_pay_pal_disabled,
                isPayPalButtonEnabled = false,
                afterpayButtonBackground = null,
                afterpayButtonIcon = null,
                isAfterpayButtonEnabled = null,
                afterpayCopyState = null,
                disclaimer = subTitle,
                isSeparatorVisible = isSeparatorVisible
            )
        } else {
            // Reached only when a state is not enabled, disabled or hidden, since the both-hidden
            // pair already returned null above.
            null
        }
    }

    companion object {
        /**
         * Serves both as the substring searched for in the resolved label and as the phrase passed
         * to applyBoldLink, so it must match the wording inside the limits-apply strings.
         */
        const val HTML_LIMITS_APPLY = "Limits apply"
        /**
         * ShippingInfoUpsMapper also imports this as its fallback for missing fields.
         */
        const val EMPTY_STRING = ""
    }
}
