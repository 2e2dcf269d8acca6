/*
 * Renders one Afterpay promotional line from an AfterpayCopyState, either hiding the whole view or
 * building spannable text with a logo and an info icon as ImageSpans. setState picks the branch.
 * Each visible branch formats a currency string resource, places the logo span, and appends the
 * info span. It then scales the text and sets an accessibility description and an action label.
 * The click callback is bound to the text again on every setState call, whatever the state.
 */
package com.valvirex.velmedex.presentation.home.shared.view

import accessibility.AccessibilityUtils
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvirex.velmedex.databinding.ViewAfterpayBinding
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.mobile.gap.R
import app.extensions.scaleTextSize
import app.core.util.formatCurrency
import app.core.util.setDebounceClickListener

class AfterpayCopyView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view, and
     * binding.root is what setState shows or hides.
     */
    private val binding: ViewAfterpayBinding = ViewAfterpayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the same builder it was given, so callers can put a span on the space that was just
     * appended.
     */
    private fun appendSpace(spannable: SpannableStringBuilder): SpannableStringBuilder {
        return spannable.append(" ")
    }

    private fun formatString(resourceId: Int, value: String): String {
        return context.getString(resourceId, value)
    }

    private fun invokeClick(onClick: () -> Unit) {
        onClick()
    }

    private fun setAfterpayBetweenThreshold(installmentValue: Double, messageId: Int) {
        // 0 is setState's default and means no custom message; any custom resource must accept one
        // string format argument, the formatted installment.
        val messageIdFinal = if (messageId == 0) R.string.text_my_bag_totals_afterpay_between_range else messageId
        val hint = formatString(messageIdFinal, installmentValue.formatCurrency())

        val builder = SpannableStringBuilder().also {
            it.append(hint)
        }

        // The logo replaces the last character of the message
        addAfterpayLogoSpan(builder, hint.lastIndex, hint.lastIndex + 1)
        // After the logo span the builder holds the message plus the space appended by
        // addAfterpayLogoSpan, and setAfterpayInfo adds a second space carrying the info icon; a
        // 10-character message becomes 12 characters, with the logo on index 9 and the icon on
        // index 11.
        setAfterpayInfo(builder)

        binding.textAfterpayCopy.apply {
            text = builder
            this.scaleTextSize(resources.getDimension(R.dimen.xxxs_text_size))
            // append mutates the same builder, adding the accessibility phrase after the message
            // and icons.
            contentDescription = builder.append(" ").append(context.getString(R.string.text_accessibility_afterpay))
            AccessibilityUtils.setActionLabel(this, context.getString(R.string.accessibility_action_open_link))
        }
    }

    /**
     * Always appends one space, then spans [start, end) with the logo; that range may cover
     * existing text, as in the between-threshold case, or the space just appended, as when the
     * builder is empty and 0..1 is that space.
     */
    private fun addAfterpayLogoSpan(spannable: SpannableStringBuilder, start: Int, end: Int) {
        val drawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_afterpay_logo)
        // Bounds at the intrinsic size make the ImageSpan draw the drawable at its natural
        // dimensions.
        drawableLeft?.setBounds(0, 0, drawableLeft.intrinsicWidth, drawableLeft.intrinsicHeight)
        val leftSpan = drawableLeft?.let {
            ImageSpan(it, ImageSpan.ALIGN_BASELINE)
        }
        val spaceBetweenView = appendSpace(spannable)
        spaceBetweenView.setSpan(
            leftSpan,
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setAfterpayInfo(spannable: SpannableStringBuilder) {
        val drawableRight = ContextCompat.getDrawable(context, R.drawable.ic_afterpay_info)
        drawableRight?.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
        val rightSpan = drawableRight?.let {
            ImageSpan(it, ImageSpan.ALIGN_BASELINE)
        }

        // The info icon goes on the space appended here, the final character, so this call must
        // come after all other text is added.
        appendSpace(spannable)
        spannable.setSpan(
            rightSpan,
            spannable.lastIndex,
            spannable.lastIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun setAfterpayMinimumThresholdView(minimumThreshold: Double) {
        var hint = formatString(R.string.text_my_bag_totals_afterpay_below_threshold, minimumThreshold.formatCurrency())

        val spannable = SpannableStringBuilder()
        // On an empty builder the logo takes index 0, so this line reads logo, message, info icon.
        addAfterpayLogoSpan(spannable, 0, 1)
        spannable.append(hint)
        setAfterpayInfo(spannable)

        binding.textAfterpayCopy.apply {
            text = spannable
            this.scaleTextSize(resources.getDimension(R.dimen.xxxs_text_size))
            // Unlike the between-threshold case, the accessibility phrase comes first here, and
            // the spannable is concatenated as plain text.
            contentDescription = this.context.getString(R.string.text_accessibility_afterpay) + " " + spannable
            AccessibilityUtils.setActionLabel(this, context.getString(R.string.accessibility_action_open_link))
        }
    }

    /**
     * messageId only affects the between-threshold state; the below-threshold message resource is
     * fixed.
     */
    fun setState(afterpayCopyState: AfterpayCopyState, onAfterpayCopyClick: () -> Unit, messageId: Int = 0) {
        when (afterpayCopyState) {
            is AfterpayCopyState.HideAfterpayCopy -> {
                binding.root.visibility = GONE
            }

            is AfterpayCopyState.AfterpayCopyBetweenThreshold -> {
                binding.root.visibility = VISIBLE
                setAfterpayBetweenThreshold(afterpayCopyState.installment, messageId)
            }

            is AfterpayCopyState.AfterpayCopyBelowThreshold -> {
                binding.root.visibility = VISIBLE
                setAfterpayMinimumThresholdView(afterpayCopyState.minThreshold)
            }
        }
        // Set outside the when, so the listener is also rebound when the state is
        // HideAfterpayCopy.
        binding.textAfterpayCopy.setDebounceClickListener {
            invokeClick(onAfterpayCopyClick)
        }
    }
}
