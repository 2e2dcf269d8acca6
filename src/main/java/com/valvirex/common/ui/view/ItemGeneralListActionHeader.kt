/*
 * Builds a list header row with a header label and an action label, and forwards debounced taps on
 * the action label to a replaceable callback. The tap listener is attached once at construction
 * and reads headerActionListener only when a tap happens, so a callback assigned later still takes
 * effect. Text and text appearance of each label have their own setters.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionHeaderBinding

class ItemGeneralListActionHeader : ConstraintLayout {

  /**
   * Inflates into this view with attach set to true; the initializer runs before either
   * constructor body calls init(), so binding is ready there.
   */
  private val binding = ItemGeneralListActionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

  var headerActionListener: (() -> Unit)? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  private fun init() {
    setupActionClick()
  }

  private fun setupActionClick() {
    binding.textHeaderAction.setDebounceClickListener {
      // With no callback assigned, a tap does nothing.
      headerActionListener?.invoke()
    }
  }

  fun setHeader(headerText: String) {
    binding.textHeader.text = headerText
  }

  fun setHeaderAction(headerActionText: String) {
    binding.textHeaderAction.text = headerActionText
  }

  fun setHeaderActionStyle(@StyleRes styleResId: Int) {
    binding.textHeaderAction.setTextAppearance(styleResId)
  }

  fun setHeaderStyle(@StyleRes styleResId: Int) {
    binding.textHeader.setTextAppearance(styleResId)
  }
}
