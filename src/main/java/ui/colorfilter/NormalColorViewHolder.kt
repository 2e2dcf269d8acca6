/*
 * Binds one color filter entry into the NORMAL-style grid cell. The swatch is filled from the
 * entry's hex color or, without one, from a label-keyed drawable in the map the adapter passes in.
 * The selection frame and the spoken checked state both follow isSelectedByUser. The click
 * listener is set once at construction and reads the position only at tap time, so it stays
 * correct as the holder is recycled.
 */
package ui.colorfilter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.util.applyImportanceFlag
import app.core.util.setDebounceClickListener
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ItemFilterColorBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R

class NormalColorViewHolder (
    binding: ItemFilterColorBinding,
    private val colorDrawable: Map<String, Int>,
    private val onItemClickListener: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val labelView = binding.txtColorFilter
    private val swatchView = binding.viewProductColorPattern
    private val selectionFrame = binding.colorItemLayout
    private val checkedDescription = binding.root.context.getString(R.string.text_accessibility_checked)
    private val uncheckedDescription = binding.root.context.getString(R.string.text_accessibility_not_checked)

    init {
        itemView.setDebounceClickListener { notifyItemClick() }
    }

    fun bind(lastInteractedItem: FilterEntryModel?, colorItem: FilterEntryModel) {
        val context = itemView.context
        val hex = colorItem.hex

        labelView.text = colorItem.label
        if (hex != null) {
            swatchView.setBackgroundColor(Color.parseColor(hex))
            // Clears any pattern image a recycled row left over the solid color.
            swatchView.setImageDrawable(null)
        } else {
            // Labels missing from the map fall back to the silver drawable.
            val drawableRes = colorDrawable[colorItem.label] ?: R.drawable.ic_silver_filter
            // Transparent so an earlier row's solid color does not show behind the pattern.
            swatchView.setBackgroundColor(Color.TRANSPARENT)
            swatchView.setSwatchResource(drawableRes)
        }

        if (colorItem.isSelectedByUser) {
            selectionFrame.background = ContextCompat.getDrawable(context, R.drawable.round_border_color_selector)
        } else {
            selectionFrame.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }

        // Posted so the focus call runs after this bind finishes.
        if (colorItem.isLastInteractedItem(lastInteractedItem)) {
            itemView.post { itemView.requestFocusView() }
        }

        itemView.contentDescription = "${colorItem.label} ${if (colorItem.isSelectedByUser) checkedDescription else uncheckedDescription}"
    }

    private fun notifyItemClick() {
        onItemClickListener(adapterPosition)
    }

    private fun View.requestFocusView() {
        this.applyImportanceFlag()
    }

    companion object {

        private fun AppCompatImageView.setSwatchResource(resId: Int) {
            if (this is ImageView) {
                // The image is set through the FS helper rather than directly on the view.
                FS.Resources_setImageResource(this, resId)
            } else {
                setImageResource(resId)
            }
        }
    }
}
