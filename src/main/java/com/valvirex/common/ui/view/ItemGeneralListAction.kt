/*
 * A list row with an image and a description, where taps on the image run onActionClick through a
 * debounced click listener. Both constructors inflate the binding into this layout and register
 * the listener. Because onActionClick is read only when a tap arrives, it can be assigned or
 * replaced at any time.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionBinding
import app.core.util.setDebounceClickListener

class ItemGeneralListAction : ConstraintLayout {
    private val binding: ItemGeneralListActionBinding

    /**
     * While this is null, taps on the image do nothing.
     */
    var onActionClick: (() -> Unit)? = null

    /**
     * No constructor taking only a Context is declared, so the row is created from XML or with an
     * explicit AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemGeneralListActionBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ItemGeneralListActionBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
        setupClickListener()
    }

    private fun setupClickListener() {
        binding.imageView.setDebounceClickListener {
            onActionClick?.invoke()
        }
    }

    fun setDescription(descriptionText: String) {
        binding.textDescription.text = descriptionText
    }

    fun setImage(drawableResId: Int) {
        binding.imageView.setImageResource(drawableResId)
    }

    /**
     * Changes only the description's text appearance; the text set by setDescription is kept.
     */
    fun setDescriptionStyle(styleResId: Int) {
        binding.textDescription.setTextAppearance(styleResId)
    }
}
