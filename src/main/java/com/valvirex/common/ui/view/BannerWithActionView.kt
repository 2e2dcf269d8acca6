/*
 * Shows a dismissible message banner that slides down from its own top edge when message text
 * arrives and slides back up when its button is pressed. The constructor reads background color
 * and text size from XML attributes. It also installs a text watcher so that any non-empty text
 * put on the message view starts the slide-in, which means showMessage only has to set text and
 * rebind the button. The two inner listeners finish each animation: the show listener makes the
 * banner visible as it starts, and the hide listener clears the text and hides message and banner
 * once it ends.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvirex.common.ui.databinding.ViewActionBannerBinding
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.styleable as StyleableAttrs

class BannerWithActionView : ConstraintLayout {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this banner; as
     * a property initializer it runs before the constructor body below uses it.
     */
    private val binding: ViewActionBannerBinding = ViewActionBannerBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The typed array must be recycled after the last read, which happens at the end of this
        // constructor.
        val styleable = context.obtainStyledAttributes(attrs, StyleableAttrs.BannerWithActionView)

        // Falls back to the navy color when the XML leaves the attribute unset.
        val styleable_bannerBackgroundColor = styleable.getColor(
            StyleableAttrs.BannerWithActionView_bannerBackgroundColor,
            ContextCompat.getColor(context, R.color.navyPrimary)
        )

        // getDimension returns pixels, which is why setFontTextSize applies the value with
        // COMPLEX_UNIT_PX rather than sp.
        val styleable_bannerTextSize = styleable.getDimension(
            StyleableAttrs.BannerWithActionView_bannerTextSize,
            resources.getDimension(R.dimen.h3)
        )

        val elevation = resources.getDimension(R.dimen.halfMediumMargin)

        setFontTextSize(styleable_bannerTextSize)

        this.elevation = elevation

        binding.root.setBackgroundColor(styleable_bannerBackgroundColor)
        // Until showMessage rebinds it, the button only dismisses the banner.
        binding.button.setOnClickListener {
            slideOut()
        }

        binding.textMessage.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Reads the view's current text rather than s; empty text, such as the empty string
            // the hide listener sets, does not slide in, so clearing the banner never shows it
            // again.
            override fun afterTextChanged(s: Editable?) {
                val text = binding.textMessage.text
                text?.run {
                    if (isNotEmpty()) {
                        slideIn()
                    }
                }
            }
        })

        styleable.recycle()
    }

    private fun slideIn() {
        // Starts one full view height above the resting spot and moves to offset 0; for example, a
        // 120px banner travels from y = -120 to 0 over 350 ms.
        val translateAnimation = TranslateAnimation(
            0.0f, 0.0f, -height.toFloat(), 0.0f
        )

        translateAnimation.duration = 350L
        translateAnimation.setAnimationListener(ShowAnimationListener())

        startAnimation(translateAnimation)
    }

    private fun slideOut() {
        // Reverse of slideIn, moving from the resting spot to one height above over 500 ms.
        val translateAnimation = TranslateAnimation(
            0.0f, 0.0f, 0.0f, -height.toFloat()
        )

        translateAnimation.duration = 500L
        translateAnimation.setAnimationListener(HideAnimationListener())

        startAnimation(translateAnimation)
    }

    private fun setFontTextSize(fontSizePx: Float) {
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
    }

    /**
     * Setting the text fires the watcher from the constructor, which starts slideIn, so the caller
     * does not show the banner separately.
     */
    fun showMessage(
        message: CharSequence,
        onBannerActionClickListener: (() -> Unit),
        shouldDismissOnAction: Boolean = true
    ) {

        binding.textMessage.run {
            (message as? Spanned)?.let {
                // allow spanned text to be clickable
                movementMethod = LinkMovementMethod()
            }
            text = message
            visibility = View.VISIBLE
        }

        // Replaces the dismiss-only listener from the constructor; with shouldDismissOnAction
        // false the banner stays up after the callback.
        binding.button.setOnClickListener {
            onBannerActionClickListener.invoke()
            if (shouldDismissOnAction) {
                slideOut()
            }
        }
    }

    fun setActionButtonText(ctaText: CharSequence) {
        binding.button.text = ctaText
    }

    fun setDropDownBackground(color: Int) {
        binding.root.setBackgroundResource(color)
    }

    /**
     * Visibility is set when the animation starts so the banner appears while sliding in, and the
     * listener detaches itself at the end.
     */
    inner class ShowAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            this@BannerWithActionView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            animation.setAnimationListener(null)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    inner class HideAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * Clearing the text here fires the text watcher with empty text, which leaves the banner
         * hidden.
         */
        override fun onAnimationEnd(animation: Animation) {
            animation.setAnimationListener(null)

            binding.textMessage.run {
                text = ""
                visibility = View.GONE
            }
            this@BannerWithActionView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

}
