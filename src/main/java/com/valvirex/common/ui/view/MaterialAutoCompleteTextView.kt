package com.valvirex.common.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import extensions.applyHint
import extensions.handleFocusChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import option.Option

class MaterialAutoCompleteTextView : com.google.android.material.textfield.MaterialAutoCompleteTextView,
  TextInputLayout.HintAware {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Cancelled only from the ON_DESTROY observer registered through lifecycleOwner; cancelling it
   * also cancels scope and any focus-change work it runs.
   */
  private val job = Job()
  private val scope = CoroutineScope(Dispatchers.Main + job)

  /**
   * Passed to handleFocusChange on every focus change, so setHintCase takes effect from the next
   * change.
   */
  private var hintCase: Option = Option.Secondary

  override fun refreshHint() = applyHint()

  /**
   * Restyles the hint right after the text changes, so callers need not call refreshHint
   * themselves.
   */
  fun setTextAndRefresh(text: CharSequence?) {
    setText(text)
    refreshHint()
  }

  /**
   * When the focus is changed, this controls for [hintCase] whether or not [hint]
   * text should be styled to [Option.Primary] or [Option.Secondary].
   *
   * In case you want to change the keyboard somewhere and the hint needs to be changed,
   * then you can use [applyHint] manually.
   */
  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
    handleFocusChange(scope, hintCase)
  }

  /**
   * Receives and sets the [hintCase] hint case.
   */
  fun setHintCase(hintCase: Option) {
    this.hintCase = hintCase
  }

  var lifecycleOwner: LifecycleOwner? = null
    set(value) {
      // Observers are added to each owner assigned and are not removed here; assigning null
      // registers nothing and only clears the field.
      value?.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
          job.cancel("Component Destroyed")
        }
      })

      value?.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
          // Restyles the hint on every resume, e.g. when the screen is shown again.
          refreshHint()
        }
      })

      field = value
    }
}
