package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * The kit's text input layout: after an error is set or cleared, its field restyles its hint.
 */
class TextInputLayout(context: Context, attrs: AttributeSet?) :
  com.google.android.material.textfield.TextInputLayout(context, attrs) {

  override fun setError(errorText: CharSequence?) {
    super.setError(errorText)
    (editText as? HintAware)?.refreshHint()
  }

  /**
   * A field whose hint style follows its focus and text.
   */
  interface HintAware {
    fun refreshHint()
  }
}
