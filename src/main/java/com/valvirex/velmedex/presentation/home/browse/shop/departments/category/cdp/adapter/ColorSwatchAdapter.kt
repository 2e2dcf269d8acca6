/*
 * Feeds a RecyclerView with color swatch rows built from colorModels, each backed by a
 * ColorSwatchViewHolder that reports taps to the shared listener. The list is a plain var, so
 * assigning it sends no change notification. selectColor marks the matching model as selected and
 * clears the flag on every model not equal to it, refreshing only the rows whose flag changed.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemColorSwatchBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel

class ColorSwatchAdapter(private val listener: ColorSwatchListener) :
    RecyclerView.Adapter<ColorSwatchViewHolder>() {

    var colorModels = listOf<ColorModel>()

    override fun onBindViewHolder(holder: ColorSwatchViewHolder, position: Int) {
        holder.bind(colorModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSwatchViewHolder {
        val binding = ItemColorSwatchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ColorSwatchViewHolder(binding, listener)
    }

    override fun getItemCount(): Int {
        // The cap applies only when the list exceeds it by more than one: 7 colors show 5
        // swatches, while 6 colors show all 6.
        return if (colorModels.size > maxNumberOfSwatches + 1)
            maxNumberOfSwatches
        else colorModels.size
    }

    fun selectColor(colorModel: ColorModel) {
        // Matching uses ColorModel equality, so the first equal element is the one selected; with
        // no match, nothing is selected but other selections are still cleared.
        val selectableColor = colorModels.find { it == colorModel }
        val unSelectableColors = colorModels.filter {
            it != colorModel
        }
        selectableColor?.let { selected ->
            if (!selected.isSelected) {
                selected.isSelected = true
                // indexOf returns the position of the first equal element, and that row is
                // refreshed.
                notifyItemChanged(colorModels.indexOf(selected))
            }
        }
        unSelectableColors.forEach { unSelected ->
            if (unSelected.isSelected) {
                unSelected.isSelected = false
                notifyItemChanged(colorModels.indexOf(unSelected))
            }

        }
    }

    companion object {
        private const val maxNumberOfSwatches = 5
    }
}
