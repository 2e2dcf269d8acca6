/*
 * A card built on BaseComponent that fills a title, two subtitles and optional start and end icons
 * from XML attributes, and draws its background as a rounded GradientDrawable. applyAttributes
 * reads every attribute, hides the icons that have no drawable, then builds the background. The
 * public setters change single fields afterwards, and the icon setters check visibility again.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valvirex.common.ui.databinding.ComponentItemCardBinding
import com.valvirex.common.ui.viewutils.BaseComponent
import com.valvirex.mobile.gap.R
import com.valvirex.mobile.gap.R.styleable as StyleableAttrs
import utils.ColorUtils

class ItemCardComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComponent<ComponentItemCardBinding>(context, attrs, defStyleAttr) {

    /**
     * Filled by applyAttributes and passed straight into applyBackground.
     */
    private var tintColor: Int? = null
    private var cornerRadius: Float? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ComponentItemCardBinding
        get() = ComponentItemCardBinding::inflate

    override fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.ItemCardComponent).apply {
            binding.textTitle.text = getString(StyleableAttrs.ItemCardComponent_title)

            // Stores a color resource id, not a color value; applyBackground resolves it with
            // getColor. The default is itemCardBackground.
            tintColor = getResourceId(StyleableAttrs.ItemCardComponent_backgroundColor, R.color.itemCardBackground)
            // When the attribute is missing, the default radius is computed by ColorUtils.dpToPx
            // from 0 dp.
            cornerRadius = getDimension(
                StyleableAttrs.ItemCardComponent_cornerRadius,
                ColorUtils.dpToPx(0, context)
            )

            // A missing icon attribute gives resource 0, which leaves the ImageView without a
            // drawable, so updateIconVisibility hides it.
            binding.imageStartIcon.setImageResource(getResourceId(StyleableAttrs.ItemCardComponent_startIcon, 0))
            binding.imageEndIcon.setImageResource(getResourceId(StyleableAttrs.ItemCardComponent_endIcon, 0))
            binding.textSubtitle.text = getString(StyleableAttrs.ItemCardComponent_subtitle)
            binding.textSecondSubtitle.text = getString(StyleableAttrs.ItemCardComponent_secondSubtitle)
            recycle()
        }

        updateIconVisibility()
        applyBackground(cornerRadius, tintColor)
    }

    /**
     * Each icon is visible exactly when it holds a drawable, so the icon setters must call this
     * after changing an image.
     */
    private fun updateIconVisibility() {
        binding.imageStartIcon.isVisible = binding.imageStartIcon.drawable != null
        binding.imageEndIcon.isVisible = binding.imageEndIcon.drawable != null
    }

    private fun applyBackground(cornerRadius: Float?, color: Int?) {
        // Builds a fresh drawable each time, so the corner radius and color apply only to this
        // card's root.
        val shape = GradientDrawable().apply {
            this.setColor(context.getColor(color ?: 0))
            this.cornerRadius = cornerRadius ?: 0f
        }
        binding.root.background = shape
    }

    /**
     * Tints whatever drawable the start icon currently holds.
     */
    fun setColorIcon(color: Int) {
        binding.imageStartIcon.drawable.setTint(color)
    }

    /**
     * Checks visibility again, so an image id that yields no drawable hides the end icon.
     */
    fun setEndIcon(image: Int) {
        binding.imageEndIcon.setImageResource(image)
        updateIconVisibility()
    }

    fun setSecondSubtitle(secondSubtitle: String) {
        binding.textSecondSubtitle.text = secondSubtitle
    }

    fun setStartIcon(image: Int) {
        binding.imageStartIcon.setImageResource(image)
        updateIconVisibility()
    }

    fun setSubtitle(subtitle: String) {
        binding.textSubtitle.text = subtitle
    }

    fun setTitle(title: String) {
        binding.textTitle.text = title
    }
}
