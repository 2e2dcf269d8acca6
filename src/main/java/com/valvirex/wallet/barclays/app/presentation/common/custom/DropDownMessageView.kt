/*
 * Shows a dismissable message banner that slides down from above whenever its text becomes
 * non-empty, and slides back up when the close button is tapped. The constructor reads the
 * background colour and text size from XML attributes, falling back to snackbar and dimension
 * defaults, then wires the close button and a text watcher. setMessage drives showing: writing
 * non-empty text fires the watcher, which starts slideDown, and ShowAnimationListener makes the
 * view visible. slideUp pairs with HideAnimationListener, which at the end clears the text and
 * hides the view. The close button stays disabled while either animation runs.
 */
package com.valvirex.wallet.barclays.app.presentation.common.custom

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
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.wallet.barclays.databinding.ViewDropdownMessageBarclaysBinding
import forms.ResourceHelper
import app.ui.forms.hideFromAccessibility
import style.DimenResources
import style.DropDownMessageStyleable
import style.SnackbarStyle

class DropDownMessageView : ConstraintLayout {

    @Suppress("DEPRECATION")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, DropDownMessageStyleable.attributes)
        val background = a.getColor(
            DropDownMessageStyleable.backgroundColor,
            ResourceHelper.getColor(context, SnackbarStyle.defaultBackground)
        )
        val textSize = a.getDimension(
            DropDownMessageStyleable.textSize,
            ResourceHelper.getDimension(context, DimenResources.defaultTextSize)
        )
        // getDimension already returns pixels, so using COMPLEX_UNIT_PX in setFontTextSize keeps
        // the size from being scaled a second time.
        setFontTextSize(textSize)
        val elevation = resources.getDimension(DimenResources.elevation)
        setElevation(elevation)
        // The colour goes on the inflated root rather than on this layout, and setBackgroundRes
        // later replaces it on that same root.
        binding.root.setBackgroundColor(background)
        binding.closeButton.setOnClickListener {
            slideUp()
        }
        binding.textMessage.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Checks the widget's current text rather than s. Clearing the text in
                // HideAnimationListener also fires this watcher, but empty text starts no slide.
                override fun afterTextChanged(s: Editable?) {
                    if (!binding.textMessage.text.isNullOrEmpty()) {
                        slideDown()
                    }
                }
            }
        )
        // The TypedArray must be recycled after its last read, and both attributes were read
        // above.
        a.recycle()
    }

    private fun slideDown() {
        // Starts one full height above its place and ends in place. For example, at a height of
        // 120 px it moves from y -120 to 0 over 350 ms. If height is 0, start and end coincide and
        // no slide is seen.
        val animate = TranslateAnimation(0F, 0F, -height.toFloat(), 0F)
        animate.duration = 350
        animate.setAnimationListener(ShowAnimationListener())
        startAnimation(animate)
    }

    private fun slideUp() {
        // Mirrors slideDown, moving from 0 to -height, but more slowly, over 500 ms.
        val animate = TranslateAnimation(0F, 0F, 0F, -height.toFloat())
        animate.duration = 500
        animate.setAnimationListener(HideAnimationListener())
        startAnimation(animate)
    }

    private fun setFontTextSize(size: Float) {
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Returns this for chaining. Spanned text gets LinkMovementMethod so embedded link spans
     * respond to taps, while plain text keeps whatever movement method was set before. Non-empty
     * text triggers the watcher's slideDown. An empty message makes the text view visible but
     * starts no slide.
     */
    fun setMessage(message: CharSequence): DropDownMessageView {
        val textView = binding.textMessage
        if (message is Spanned) {
            textView.movementMethod = LinkMovementMethod()
        }
        textView.text = message
        textView.visibility = View.VISIBLE
        return this
    }

    fun setBackgroundRes(@DrawableRes res: Int): DropDownMessageView {
        binding.root.setBackgroundResource(res)
        return this
    }

    private val binding = ViewDropdownMessageBarclaysBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs for slideUp. Disabling close at the start stops a second tap from restarting the hide
     * mid-animation.
     */
    inner class HideAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            binding.closeButton.isEnabled = false
        }

        override fun onAnimationEnd(animation: Animation) {
            // Detaches itself so the finished animation keeps no reference to this inner listener
            // or its view.
            animation.setAnimationListener(null)
            // Clearing the text resets the banner for the next setMessage. The watcher sees empty
            // text and does not slide back down.
            binding.textMessage.text = ""
            binding.textMessage.visibility = View.GONE
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
            // Empty
        }
    }

    /**
     * Runs for slideDown. The banner becomes visible as the animation starts so the slide can be
     * seen, and close is enabled only once it lands.
     */
    inner class ShowAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            binding.closeButton.isEnabled = false
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.closeButton.isEnabled = true
            animation.setAnimationListener(null)
            binding.textMessage.hideFromAccessibility()
        }

        override fun onAnimationRepeat(animation: Animation) {
            // Empty
        }
    }
}
