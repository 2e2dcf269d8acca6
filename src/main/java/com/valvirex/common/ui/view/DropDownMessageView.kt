/*
 * Shows a message bar that animates into view whenever its text becomes non-empty, and animates
 * out when the close image is tapped or dismiss is called. The init block reads the background
 * color and text size from XML attributes and installs a text watcher, so setting text through
 * setMessage or setMessageWithCallback is what starts showMessage. The exit path picks a
 * caller-supplied fade-out, then a caller-supplied exit translation, then a default slide up. The
 * matching listener hides the view and clears its text at the end. With a fade-out, the view
 * registered by setFadeOutAnimation is also slid into place afterwards.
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
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.velmedex.common.databinding.ViewDropdownMessageBinding
import app.core.util.applyImportanceFlag
import app.core.util.getDimension2
import app.core.util.getThemeColor
import app.core.util.makeGone
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.styleable as StyleableAttrs

class DropDownMessageView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewDropdownMessageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only by SlideBelowAnimationListener, which is used only when fadeOutAnimation is set;
     * setFadeOutAnimation assigns both together, so this is initialized whenever it is read.
     */
    private lateinit var constrainedViewBelow: View

    /**
     * Optional caller-supplied animations; while they are null, showMessage and startExitAnimation
     * build default translations sized from the current height.
     */
    private var fadeInAnimation: AlphaAnimation? = null
    private var enterAnimation: TranslateAnimation? = null
    private var exitAnimation: TranslateAnimation? = null
    private var fadeOutAnimation: AlphaAnimation? = null

    init {
        // Missing attributes fall back to the theme's dropDownBackgroundColor and the
        // dropDownTextSize dimension; the array must be recycled once both values are read.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DropDownMessageView)
        val backgroundColor = typedArray.getColor(
            StyleableAttrs.DropDownMessageView_backgroundColor,
            context.getThemeColor(R.attr.dropDownBackgroundColor)
        )
        val size = typedArray.getDimension(
            StyleableAttrs.DropDownMessageView_textSize,
            context.getDimension2(R.dimen.dropDownTextSize)
        )
        // getDimension returns pixels, so the size is applied with a pixel unit rather than sp.
        setFontTextSize(size)
        elevation = resources.getDimension(R.dimen.dropDownElevation)
        binding.root.setBackgroundColor(backgroundColor)
        binding.textMessage.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every text change reaches here, but only a non-empty result starts showMessage, so
            // the hide listeners can clear the text without re-showing the bar.
            override fun afterTextChanged(s: Editable?) {
                if (!binding.textMessage.text.isNullOrEmpty()) {
                    showMessage()
                }
            }
        })
        typedArray.recycle()
    }

    /**
     * Overloaded by parameter type: a TranslateAnimation becomes the enter slide, while the
     * AlphaAnimation overload below stores the fade-in, which showMessage prefers.
     */
    fun setEnterAnimation(enterTranslation: TranslateAnimation) {
        this.enterAnimation = enterTranslation
    }

    fun setEnterAnimation(fadeInAnimation: AlphaAnimation) {
        this.fadeInAnimation = fadeInAnimation
    }

    /**
     * Used only when no fade-out has been set, because startExitAnimation checks fadeOutAnimation
     * first.
     */
    fun setExiAnimation(exitTranslation: TranslateAnimation) {
        this.exitAnimation = exitTranslation
    }

    private fun setFontTextSize(sizeInPx: Float) {
        binding.textMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx)
    }

    private fun showMessage() {
        // Once a fade-in animation has been set, it is started instead of an enter translation
        fadeInAnimation?.let { it.setAnimationListener(ShowAnimationListener()); startAnimation(it); return }

        // The default slides from one view-height above its resting place down to rest; for
        // example, a 120px bar starts at a y offset of -120.
        val enterAnim = enterAnimation
            ?: TranslateAnimation(0f, 0f, -height.toFloat(), 0f)

        // The 350 ms duration overrides any duration on a supplied enter translation; a fade-in
        // returns earlier and keeps its own duration.
        enterAnim.duration = 350

        val listener = ShowAnimationListener()
        enterAnim.setAnimationListener(listener)

        startAnimation(enterAnim)
    }

    private fun startExitAnimation() {
        // The animation chosen here always has its duration forced to 500 ms, including a
        // caller-supplied fade-out or exit translation.
        val animation = fadeOutAnimation ?: exitAnimation ?: TranslateAnimation(
            0f, 0f, 0f,
            -height.toFloat()
        )

        animation.duration = 500

        // A fade-out ends with SlideBelowAnimationListener, which also moves constrainedViewBelow;
        // both translation cases use HideAnimationListener.
        if (fadeOutAnimation != null) {
            animation.setAnimationListener(SlideBelowAnimationListener())
        } else {
            animation.setAnimationListener(HideAnimationListener())
        }

        startAnimation(animation)
    }

    fun applyMarginEnd() {
        // Casts to ConstraintLayout.LayoutParams, so the text view must stay a direct child of a
        // ConstraintLayout in the inflated layout.
        val params = binding.textMessage.layoutParams as LayoutParams
        params.marginEnd = resources.getDimension(R.dimen.dropDownMarginEnd).toInt()
        binding.textMessage.layoutParams = params
    }

    /**
     * Assigning the text fires the watcher, so a non-empty message starts the enter animation at
     * once. Spanned text gets LinkMovementMethod so its links respond to taps. The close image
     * then only runs the exit animation.
     */
    fun setMessage(message: CharSequence): DropDownMessageView {
        binding.textMessage.run {
            if (message is Spanned) {
                movementMethod = LinkMovementMethod()
            }
            text = message
            visibility = VISIBLE
        }
        binding.imageClose.setOnClickListener { startExitAnimation() }
        return this
    }

    /**
     * Same as setMessage, but the close image runs the callback before the exit animation starts,
     * and nothing is returned for chaining.
     */
    fun setMessageWithCallback(message: CharSequence, onCloseButtonClickListener: () -> Unit) {
        binding.textMessage.apply {
            if (message is Spanned) {
                movementMethod = LinkMovementMethod()
            }
            text = message
            visibility = VISIBLE
        }

        binding.imageClose.setOnClickListener {
            onCloseButtonClickListener()
            startExitAnimation()
        }
    }

    /**
     * Starts the exit animation whatever the current visibility, and returns this view for
     * chaining.
     */
    fun dismiss() = apply { startExitAnimation() }

    fun showCloseButton() = apply { binding.imageClose.visibility = View.VISIBLE }

    fun setBackgroundColorResource(color: Int): DropDownMessageView {
        binding.root.setBackgroundResource(color)
        return this
    }

    fun setFadeOutAnimation(fadeOutAnimation: AlphaAnimation, constrainedViewBelow: View) {
        this.fadeOutAnimation = fadeOutAnimation
        this.constrainedViewBelow = constrainedViewBelow
    }

    fun setMessageTextAppearance(resId: Int): DropDownMessageView {
        binding.textMessage.setTextAppearance(resId)
        return this
    }

    /**
     * Taps on the close image are ignored while the view enters. The view becomes visible as the
     * animation starts, and when it ends the close image is enabled again and applyImportanceFlag
     * is applied to the text.
     */
    inner class ShowAnimationListener : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding.imageClose.isEnabled = false
            this@DropDownMessageView.visibility = VISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            binding.imageClose.isEnabled = true
            // Detaches itself from the animation, which may be a caller-supplied object started
            // again on the next show.
            animation.setAnimationListener(null)
            binding.textMessage.applyImportanceFlag()
        }
    }

    inner class HideAnimationListener : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding.imageClose.isEnabled = false
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            binding.imageClose.isEnabled = true
            animation.setAnimationListener(null)
            // Clearing the text fires the watcher, but its empty check keeps showMessage from
            // running again.
            binding.textMessage.text = ""
            binding.textMessage.visibility = GONE
            this@DropDownMessageView.visibility = GONE
        }
    }

    /**
     * Hides the bar like HideAnimationListener, then animates constrainedViewBelow so the content
     * under the bar settles into the freed space.
     */
    inner class SlideBelowAnimationListener : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
            binding.imageClose.isEnabled = false
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            binding.imageClose.isEnabled = true
            animation.setAnimationListener(null)
            binding.textMessage.text = ""
            binding.textMessage.visibility = GONE
            this@DropDownMessageView.visibility = GONE

            val topLocationInDropdown = IntArray(2)
            getLocationOnScreen(topLocationInDropdown)

            val topLocationOfView = IntArray(2)
            constrainedViewBelow.getLocationOnScreen(topLocationOfView)

            // This is the on-screen vertical gap from this view's top to the top of
            // constrainedViewBelow, measured after this view is set to GONE.
            val contentYDelta = topLocationOfView[1] - topLocationInDropdown[1]

            // The view below starts 20% of the gap lower and slides to rest; for example, a 200px
            // gap gives a 40px starting offset.
            TranslateAnimation(0f, 0f, (contentYDelta * 0.20).toFloat(), 0f).apply {
                duration = 500
                // fillAfter keeps the final zero offset applied after the animation finishes.
                fillAfter = true
                constrainedViewBelow.startAnimation(this)
            }
        }
    }
}
