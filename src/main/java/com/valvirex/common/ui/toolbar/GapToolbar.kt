/*
 * A Toolbar that inflates a single-title layout into itself and styles it in code. At construction
 * it inflates the binding, sets elevation, asks for accessibility focus, reads the customTitle and
 * hideTitle XML attributes, and then applies the default colors and title appearance. Callers can
 * later switch to the alternate style, change the title's text, visibility, color or font, or move
 * focus to the title. The title setters call refresh so the view redraws and lays out again.
 */
package com.valvirex.common.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.core.util.applyImportanceFlag
import app.core.util.getThemeColor
import app.core.util.resolveAttributeResourceId
import com.valvirex.velmedex.common.databinding.ToolbarSingleTitleBinding
import androidx.core.content.res.ResourcesCompat
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.styleable as StyleableAttrs

class GapToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {
    private val toolbarBinding: ToolbarSingleTitleBinding

    init {
        toolbarBinding = ToolbarSingleTitleBinding.inflate(LayoutInflater.from(context), this, true)

        elevation = resources.getDimension(R.dimen.toolbarElevation)
        ViewCompat.performAccessibilityAction(this, AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)

        context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.GapToolbar, 0, 0
        ).apply {
            try {
                // getString returns null when the attribute is absent, and setCustomTitle ignores
                // null, so the layout's own title text stays.
                setCustomTitle(getString(StyleableAttrs.GapToolbar_customTitle))
                setHideTitle(getBoolean(StyleableAttrs.GapToolbar_hideTitle, false))
            } finally {
                // In finally, so the TypedArray is released even if a setter throws.
                recycle()
            }
        }

        // Runs after the attributes are read, so its title text appearance replaces the
        // toolbarCustomTitle appearance that setCustomTitle set during init.
        applyDefaultStyle()
    }

    private fun refresh() {
        this.invalidate()
        this.requestLayout()
    }

    private fun applyDefaultStyle() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background))
        with(toolbarBinding.titleView) {
            this.setTextAppearance(this@GapToolbar.context.resolveAttributeResourceId(R.attr.textHeadingMediumAppBarTitle))
        }
        // mutate gives this toolbar its own drawable state, so the tint does not spread to other
        // users of the same icon resource; assigning it back puts the tinted copy on the toolbar.
        navigationIcon?.mutate()?.let {
            it.setTint(context.getThemeColor(R.attr.toolbarIconColor))
            navigationIcon = it
        }
    }

    fun applyAlternateStyle() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.toolbarBackgroundAlternate))
        navigationIcon?.mutate()?.let {
            it.setTint(ContextCompat.getColor(context, R.color.toolbarIconTint))
            navigationIcon = it
        }
        toolbarBinding.titleView.setTextAppearance(R.style.toolbarTitleAlternate)
    }

    fun focusTitle() {
        toolbarBinding.titleView.requestFocus()
        toolbarBinding.titleView.applyImportanceFlag()
    }

    fun setCustomTitle(title: String?) {
        // Null or empty titles are ignored, leaving the previous text and appearance as they were.
        title?.takeIf { it.isNotEmpty() }?.let {
            toolbarBinding.titleView.text = title
            toolbarBinding.titleView.setTextAppearance(R.style.toolbarCustomTitle)
            refresh()
        }
    }

    fun setHideTitle(hideTitle: Boolean) {
        toolbarBinding.titleView.visibility = if (hideTitle) View.GONE else View.VISIBLE
        refresh()
    }

    fun setTitleColor(colorRes: Int) {
        toolbarBinding.titleView.setTextColor(colorRes)
    }

    /**
     * Only true changes the typeface; false leaves the current one and does not restore a default.
     */
    fun setToolbarTitleFont(isBr: Boolean) {
        if (isBr) {
            toolbarBinding.titleView.typeface = ResourcesCompat.getFont(context, R.font.banana_text_regular)
        }
    }
}
