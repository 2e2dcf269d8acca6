package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.velmedex.common.databinding.ItemGeneralListSeparatorBinding

/** The separator row of the general lists: its top and bottom separator lines. */
class ItemGeneralListSeparator(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  init {
    ItemGeneralListSeparatorBinding.inflate(LayoutInflater.from(context), this, true)
  }
}
