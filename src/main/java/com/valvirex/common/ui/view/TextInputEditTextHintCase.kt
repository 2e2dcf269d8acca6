package com.valvirex.common.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import extensions.applyTextCase
import extensions.handleFocusChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import option.Option

/**
 * onResume and onDestroy run only after a caller adds this view as an observer on a lifecycle.
 */
class TextInputEditTextHintCase : com.google.android.material.textfield.TextInputEditText, DefaultLifecycleObserver {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun getAutofillType(): Int {
    return AUTOFILL_TYPE_NONE
  }

  private val job = Job()
  private val scope = CoroutineScope(Dispatchers.Main + job)

  /**
   * Defaults to Primary, whereas MaterialAutoCompleteTextView defaults to Secondary.
   */
  private var hintCase: Option = Option.Primary

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // Re-applies the stored case on resume so the text style matches it again after returning to
    // the screen.
    setTextCase(hintCase)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    // Cancelling the job also cancels scope, stopping focus-change work with the owner.
    job.cancel("Component Destroyed")
  }

  private fun setTextCase(option: Option) {
    applyTextCase(option)
  }

  /**
   * hintCase is stored before setText, so focus changes and later resumes use the case applied
   * here. Omitting it resets the case to Primary.
   */
  fun setTextAndCase(text: CharSequence?, hintCase: Option =Option.Primary) {
    this.hintCase = hintCase
    setText(text)
    setTextCase(hintCase)
  }

  /**
   * When the focus is changed, given the use of [hintCase], whether or not [hintCase]
   * text should be styled to [Option.Primary] or [Option.Secondary].
   *
   * In case you want to change the keyboard somewhere and the hint needs to be changed,
   * then you can use [setTextCase] manually.
   */
  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
    handleFocusChange(scope, hintCase)
  }


}
