/*
 * An edit text that opts out of autofill and restyles its hint through the shared applyHint and
 * handleFocusChange helpers. The hint is restyled on each focus change, after setTextAndRefresh,
 * and on every ON_RESUME of an assigned lifecycle owner. Focus handling uses a main-thread
 * coroutine scope whose job is cancelled only when that owner reaches ON_DESTROY.
 */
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

@Deprecated("")
class TextInputEditText : com.google.android.material.textfield.TextInputEditText, TextInputLayout.HintAware {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun refreshHint() = applyHint()

  override fun getAutofillType(): Int = AUTOFILL_TYPE_NONE

  private val job = Job()
  private val scope = CoroutineScope(Dispatchers.Main + job)

  fun setTextAndRefresh(text: CharSequence?) {
    setText(text)
    // Restyles the hint right after the text changes, without waiting for a focus change or
    // resume.
    refreshHint()
  }

  /**
   * When the focus is changed, the hint is styled with the default hint case.
   *
   * In case you want to change the keyboard somewhere and the hint needs to be changed,
   * then you can use [refreshHint] manually.
   */
  override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect)
    handleFocusChange(scope)
  }

  /**
   * Each assignment registers two more observers on the given owner, while observers on an earlier
   * owner stay registered; null only clears the field.
   */
  var lifecycleOwner: LifecycleOwner? = null
    set(value) {
      value?.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
          job.cancel("Component Destroyed")
        }
      })

      value?.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
          refreshHint()
        }
      })

      field = value
    }
}
