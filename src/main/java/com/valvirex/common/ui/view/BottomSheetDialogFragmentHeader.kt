/*
 * Builds the header of a bottom sheet, with a title and a close button whose clicks pass through a
 * debounced listener to a callback the host sets later. Both constructors run init, which wires
 * the button once. Because the lambda reads clickListener on every click, setOnCloseClickListener
 * may be called at any time after construction, and taps before any callback is set do nothing.
 * The other methods restyle the title or swap the close button image.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fullstory.FS
import com.valvirex.common.ui.databinding.BottomSheetDialogFragmentHeaderBinding
import androidx.core.content.res.ResourcesCompat
import com.valvirex.mobile.gap.R
import app.core.util.setDebounceClickListener

class BottomSheetDialogFragmentHeader : ConstraintLayout {
    /**
     * Inflated as a property initializer, so it exists before init runs in either constructor.
     */
    private val binding: BottomSheetDialogFragmentHeaderBinding =
        BottomSheetDialogFragmentHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        bindCloseButton()
    }

    private fun bindCloseButton() {
        binding.buttonClose.setDebounceClickListener { clickListener?.invoke() }
    }

    /**
     * Null until setOnCloseClickListener is called, and each later call replaces the earlier
     * callback.
     */
    private var clickListener: (() -> Unit)? = null

    fun applyDefaultTextAppearance() {
        binding.title.setTextAppearance(R.style.h3Default)
    }

    fun applyAltTextAppearance() {
        binding.title.setTextAppearance(R.style.h3Alt)
    }

    fun setOnCloseClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * font, textColor and textSize are resource ids, while textStyle is the style flag passed to
     * setTypeface; the dimension is read in pixels and so applied with COMPLEX_UNIT_PX.
     */
    fun applyTextStyle(font: Int, textStyle: Int, textColor: Int, textSize: Int) {
        val typeface = ResourcesCompat.getFont(context, font)
        val colorInt = ResourcesCompat.getColor(resources, textColor, null)
        val dimenInt = resources.getDimension(textSize)
        with(binding.title) {
            setTypeface(typeface, textStyle)
            setTextColor(colorInt)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenInt)
        }
    }

    fun setHeaderIcon(icon: Int) {
        FS.Resources_setImageResource(binding.buttonClose, icon)
    }

    fun setTitle(titleText: String) {
        binding.title.text = titleText
    }
}
