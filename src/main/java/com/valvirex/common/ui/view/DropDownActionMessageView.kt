/*
 * Wraps an inflated message layout with a container, a call-to-action label and an image button.
 * Each of these forwards debounced clicks to its own optional callback. Elevation and listeners
 * are set up in both constructors.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.util.setDebounceClickListener
import com.valvirex.common.ui.databinding.ViewDropDownActionMessageBinding

class DropDownActionMessageView : ConstraintLayout {

    /**
     * Property initializers run before the constructor bodies, so the binding exists when
     * configure wires the listeners.
     */
    private val binding = ViewDropDownActionMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Callbacks are read at click time, so they can be assigned after construction; while one is
     * null, its click does nothing.
     */
    var onContainerClick: (() -> Unit)? = null
    var onImageButtonClick: (() -> Unit)? = null
    var onCtaClick: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configure()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        configure()
    }

    private fun configure() {
        elevation = resources.getDimension(res.R.dimen.messageElevation)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.genericMessageLabelContainer.setDebounceClickListener {
            onContainerClick?.invoke()
        }
        binding.messageLabelTextCta.setDebounceClickListener {
            onCtaClick?.invoke()
        }
        binding.messageLabelImageButton.setDebounceClickListener {
            onImageButtonClick?.invoke()
        }
    }

    /**
     * Takes a colour resource id, not a colour int.
     */
    fun setMessageTextColor(@ColorRes color: Int) {
        binding.messageLabelText.setTextColor(ContextCompat.getColor(context, color))
    }
}
