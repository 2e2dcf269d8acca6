/*
 * Binds one color filter entry into the bottom-style grid cell, which serves both BOTTOM and
 * BOTTOM_DARK. bind paints the swatch from the entry's hex string, or, if it has none, from a
 * label-keyed drawable map chosen by style. It then draws the selection border and check mark,
 * wires the click, builds the spoken description, and queues a focus call for the last interacted
 * entry. A tap hands the holder's current position to the adapter's callback.
 */
package ui.colorfilter

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyImportanceFlag
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.isHexColor
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemColorFilterBottomBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R
import ui.colorfilter.ColorFilterStyle.BOTTOM
import ui.colorfilter.ColorFilterStyle.BOTTOM_DARK

class BottomColorViewHolder(
    private val binding: ItemColorFilterBottomBinding,
    private val onItemClickListener: (position: Int) -> Unit,
    private val style: ColorFilterStyle
) : RecyclerView.ViewHolder(binding.root) {

    private val checkedDescription = binding.root.context.getString(R.string.text_accessibility_checked)
    private val uncheckedDescription = binding.root.context.getString(R.string.text_accessibility_not_checked)
    /**
     * Swatch drawables for BOTTOM_DARK, keyed by the exact entry label. A label not found here
     * falls back to the silver drawable of this set.
     */
    private val bottomColorMap = mapOf(
        "Gold" to R.drawable.ic_gold_filter_br,
        "Silver" to R.drawable.ic_silver_filter_br,
        "Multi" to R.drawable.ic_color_multi_br
    )
    private val normalColorMap = mapOf(
        "Gold" to R.drawable.ic_gold_filter,
        "Silver" to R.drawable.ic_silver_filter,
        "Multi" to R.drawable.ic_color_multi
    )

    fun bind(lastInteractedItem: FilterEntryModel?, colorItem: FilterEntryModel) {
        binding.txtColorName.text = colorItem.label

        val hex = colorItem.hex

        if (hex != null) {
            if (hex.isHexColor()) {
                // In BOTTOM the color goes into the round image's background and the container
                // background is cleared. Otherwise the container itself is filled.
                if (style == BOTTOM) {
                    binding.ctrColor.setBackgroundResource(0)
                    // mutate gives this view its own drawable state, so recoloring it does not
                    // recolor other rows that loaded the same background resource.
                    val background = binding.imageFilterColor.background.mutate()
                    background.setDrawableColor(Color.parseColor(hex))
                    binding.imageFilterColor.makeVisible()
                } else {
                    // Only the exact uppercase string #FFFFFF gets the shape drawable. Lowercase
                    // #ffffff takes the flat fill path.
                    if (hex == "#FFFFFF") {
                        binding.ctrColor.setBackgroundResource(R.drawable.shape_filter_color_white_br)
                    } else {
                        binding.ctrColor.setBackgroundColor(Color.parseColor(hex))
                    }
                }
            }
        } else {
            binding.imageFilterColor.makeGone()
            // Example: label Gold with BOTTOM_DARK gives ic_gold_filter_br. Label Navy with BOTTOM
            // finds nothing in normalColorMap and uses ic_silver_filter.
            val drawableResource = colorMapFor(style)[colorItem.label]
                ?: if (style == BOTTOM_DARK) R.drawable.ic_silver_filter_br else R.drawable.ic_silver_filter
            binding.ctrColor.setBackgroundResource(drawableResource)
        }

        if (colorItem.isSelected) {
            if (style == BOTTOM) {
                binding.viewBorder.setBackgroundResource(R.drawable.bg_border_circle)
                val params = binding.imgCheck.layoutParams as ConstraintLayout.LayoutParams
                // -1 leaves this constraint unset
                params.bottomToTop = -1
                binding.imgCheck.layoutParams = params
            } else {
                binding.viewBorder.setBackgroundResource(R.drawable.bg_border_rectangle)
            }
            if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                binding.imgCheck.makeGone()
            } else {
                binding.imgCheck.makeVisible()
            }
        } else {
            binding.viewBorder.setBackgroundResource(0)
            binding.imgCheck.makeGone()
        }

        binding.ctrColor.setDebounceClickListener { notifyItemClick() }

        itemView.contentDescription = "${colorItem.label} ${if (colorItem.isSelected) checkedDescription else uncheckedDescription}"

        if (colorItem.isLastInteractedItem(lastInteractedItem)) {
            // Posted so the focus call runs after the current bind and layout pass rather than
            // inside it.
            itemView.post { itemView.requestFocusView() }
        }
    }

    private fun notifyItemClick() {
        // Read at tap time. It can be NO_POSITION (-1) while an update is pending, and the adapter
        // ignores negative values.
        onItemClickListener(absoluteAdapterPosition)
    }

    private fun View.requestFocusView() {
        applyImportanceFlag()
    }

    private fun colorMapFor(style: ColorFilterStyle): Map<String, Int> {
        return if (style == BOTTOM_DARK) bottomColorMap else normalColorMap
    }
}
