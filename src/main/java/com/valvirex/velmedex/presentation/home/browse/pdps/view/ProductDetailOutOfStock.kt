/*
 * Shows an out-of-stock notice with a keep-shopping button and a disclaimer holding two tappable,
 * bold, theme-colored regions: the customer service option and the phone number. showOutOfStock is
 * the only entry point. It ties the binding's lifetime to the given owner, builds spans over the
 * formatted string and wires the three callbacks. Calling it after the owner is destroyed throws,
 * because the binding is then null.
 */
package com.valvirex.velmedex.presentation.home.browse.pdps.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.util.resolveAttributeResourceId
import app.core.util.setDebounceClickListener
import app.ui.NoUnderlineActionSpan
import com.appsflyer.R
import com.valvirex.velmedex.databinding.ViewProductDetailOutOfStockBinding

class ProductDetailOutOfStock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val requireBinding: ViewProductDetailOutOfStockBinding
        get() = binding!!

    private var binding: ViewProductDetailOutOfStockBinding? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = ViewProductDetailOutOfStockBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setLifecycleOwner(value: LifecycleOwner?) {
        // Only onDestroy is observed; clearing binding there makes any later showOutOfStock call
        // fail in requireBinding.
        value?.lifecycle?.addObserver(object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                binding = null
            }
        })
        lifecycleOwner = value
    }

    fun showOutOfStock(
        lifecycleOwner: LifecycleOwner,
        customerServicePhoneNumber: String,
        onCustomerServiceClick: () -> Unit,
        onPhoneClick: () -> Unit,
        onKeepShopping: () -> Unit
    ) {
        setLifecycleOwner(lifecycleOwner)
        // colorPrimary is resolved from the current theme, so both link regions follow its primary
        // color.
        val color =
            ContextCompat.getColor(context, context.resolveAttributeResourceId(R.attr.colorPrimary))
        val option: String =
            resources.getString(com.valvirex.mobile.gap.R.string.option_customer_service)
        val phoneNumber: String = customerServicePhoneNumber
        val message: String =
            resources.getString(com.valvirex.mobile.gap.R.string.text_out_of_stock_disclaimer, phoneNumber)
        val spannableMessage = SpannableString(message)

        // the phone number ends the message; the option text ends 9 characters before it
        val phoneStartIndex: Int = message.length - phoneNumber.length
        val phoneEndIndex: Int = message.length
        // Example: a message of length 60 with a phone number of length 12 puts the phone span at
        // 48..60. An option of length 16 then starts at 48 - (9 + 16) = 23 and ends at 39. The
        // string resource must have this exact layout; otherwise the spans cover the wrong text,
        // and a negative start makes setSpan throw IndexOutOfBoundsException.
        val optionStartIndex: Int = phoneStartIndex - (9 + option.length)
        val optionEndIndex = optionStartIndex + option.length

        // Each region gets three separate spans (click, bold, color) over the same range;
        // EXCLUSIVE_EXCLUSIVE keeps them from growing over text inserted at their edges.
        spannableMessage.setSpan(
            NoUnderlineActionSpan(onCustomerServiceClick),
            optionStartIndex,
            optionEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableMessage.setSpan(
            StyleSpan(Typeface.BOLD),
            optionStartIndex,
            optionEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableMessage.setSpan(
            ForegroundColorSpan(color),
            optionStartIndex,
            optionEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableMessage.setSpan(
            NoUnderlineActionSpan(onPhoneClick),
            phoneStartIndex,
            phoneEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableMessage.setSpan(
            StyleSpan(Typeface.BOLD),
            phoneStartIndex,
            phoneEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableMessage.setSpan(
            ForegroundColorSpan(color),
            phoneStartIndex,
            phoneEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireBinding.textOutOfStockDisclaimer.apply {
            text = spannableMessage
            // Without LinkMovementMethod, the TextView would not pass taps to the
            // NoUnderlineActionSpan regions.
            movementMethod = LinkMovementMethod.getInstance()
        }

        requireBinding.buttonOutOfStockKeepShopping.setDebounceClickListener {
            onKeepShopping()
        }
    }
}
