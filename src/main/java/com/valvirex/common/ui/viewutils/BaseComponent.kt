/*
 * Gives kit components one shape: subclasses supply how their binding is inflated, read their XML
 * attributes in applyAttributes during construction, and reach their views through binding.
 */
package com.valvirex.common.ui.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A kit component: inflates its layout into itself through [bindingInflater], then applies the
 * attributes given in XML.
 */
abstract class BaseComponent<B : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B

    /**
     * Inflated on first read and attached to this view, so the layout is added once, whenever a
     * subclass first touches binding.
     */
    protected val binding: B by lazy { bindingInflater(LayoutInflater.from(context), this, true) }

    protected open fun applyAttributes(attrs: AttributeSet?) {}

    init {
        @Suppress("LeakingThis")
        applyAttributes(attrs)
    }
}
