package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.velmedex.common.databinding.ItemGeneralListHeaderBinding

/** The header row of the general lists: a separator over a title, like ItemGeneralListActionHeader without the action. */
class ItemGeneralListHeader(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  init {
    ItemGeneralListHeaderBinding.inflate(LayoutInflater.from(context), this, true)
  }
}
