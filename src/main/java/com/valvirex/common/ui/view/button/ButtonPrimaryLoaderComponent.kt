package com.valvirex.common.ui.view.button

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import animation.AnimatorEndListener
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.common.ui.databinding.ComponentButtonLoaderBinding
import com.valvirex.common.ui.viewutils.BaseComponent
import com.valvirex.mobile.gap.R.styleable as StyleableAttrs

/**
 * A primary button that replaces its text with animated LottieFiles
 * while loading and when finished.
 */
class ButtonPrimaryLoaderComponent @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0
) : BaseComponent<ComponentButtonLoaderBinding>(context, attributeSet, defStyle) {

  @Keep
  private enum class AnimationState {
    IDLE,
    LOADING,
    FINISHED
  }

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ComponentButtonLoaderBinding
    get() = ComponentButtonLoaderBinding::inflate

  /**
   * Kept so the idle state can restore the text that loading cleared; stays null if the attribute
   * is absent.
   */
  private var buttonText: String? = null

  private var animatorListener: Animator.AnimatorListener? = null

  override fun applyAttributes(attributeSet: AttributeSet?) {
    context.obtainStyledAttributes(attributeSet, StyleableAttrs.buttonPrimaryLoader).apply {

      // Apply text.
      getString(StyleableAttrs.buttonPrimaryLoader_buttonPrimaryLoaderText)?.let { text ->
        buttonText = text
        binding.buttonPrimaryLoader.text = text
      }

      // Apply text size in SP.
      getDimension(StyleableAttrs.buttonPrimaryLoader_buttonPrimaryLoaderTextSize, -1f).let { width ->
        if (width != -1f) {
          val dimension = width
          if (dimension == 0f) return@let
          binding.buttonPrimaryLoader.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension)
        }
      }

      // The TypedArray must be recycled once all attributes are read.
      recycle()
    }

    // Attach default listener to return to the idle state after the finished animation.
    attachAnimatorListener()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops both animations and returns to the idle state so the button is usable after
    // reattach.
    cancelAnimations()
    showIdleState()
  }

  private fun cancelAnimations() {
    binding.lottieSpinnerAnimation.cancelAnimation()
    binding.lottieFinishedAnimation.cancelAnimation()
    animatorListener = null
  }

  /**
   * Attaches default animation listener in order to back
   * into the `setAnimationState(AnimationState.IDLE)` state.
   */
  private fun attachAnimatorListener() {
    // Attached to lottieFinishedAnimation only, so IDLE follows the end of the finished animation.
    // The spinner has no such listener, and LOADING lasts until playFinishedAnimation is called.
    animatorListener = AnimatorEndListener {
      setAnimationState(AnimationState.IDLE)
    }.also {
        listener -> addAnimatorListener(listener)
    }
  }

  private fun setAnimationState(state: AnimationState) {
    when (state) {
      AnimationState.IDLE -> showIdleState()
      AnimationState.LOADING -> showLoadingAnimation()
      AnimationState.FINISHED -> showFinishedAnimation()
    }
  }

  private fun hideAnimationViews() {
    binding.lottieSpinnerAnimation.makeGone()
    binding.lottieFinishedAnimation.makeGone()
  }

  private fun showIdleState() {
    hideAnimationViews()
    binding.buttonPrimaryLoader.text = buttonText
    // Clicks are re-enabled only here; loading and finished both disable them, so repeated taps
    // cannot start another load mid-animation.
    binding.buttonPrimaryLoader.isClickable = true
  }

  private fun showLoadingAnimation() {
    clearButtonText()
    binding.lottieSpinnerAnimation.makeVisible()
    binding.lottieSpinnerAnimation.playAnimation()
  }

  private fun clearButtonText() {
    // Hides both animation views first so only the one shown next is visible.
    hideAnimationViews()
    binding.buttonPrimaryLoader.text = ""
    binding.buttonPrimaryLoader.isClickable = false
  }

  private fun showFinishedAnimation() {
    clearButtonText()
    binding.lottieFinishedAnimation.makeVisible()
    binding.lottieFinishedAnimation.playAnimation()
  }

  /**
   * Makes the button enabled or disabled.
   */
  fun setButtonEnabled(isEnabled: Boolean) {
    // Separate from isClickable: a disabled button stays disabled after returning to idle.
    binding.buttonPrimaryLoader.isEnabled = isEnabled
  }

  /**
   * Sets debounce click listener and starts the loader.
   */
  fun setOnClickListener(listener: () -> Unit) {
    binding.buttonPrimaryLoader.setDebounceClickListener {
      // Loading is shown before the callback runs; the caller must later call
      // playFinishedAnimation to get back to idle.
      setAnimationState(AnimationState.LOADING)
      listener()
    }
  }

  /**
   * Adds an animator listener to the finished animation.
   */
  fun addAnimatorListener(listener: Animator.AnimatorListener) {
    binding.lottieFinishedAnimation.addAnimatorListener(listener)
  }

  fun playFinishedAnimation() {
    // Its end returns the button to idle with the stored text.
    setAnimationState(AnimationState.FINISHED)
  }

}
