/*
 * Binds one ColorModel to a swatch row: it sets the row's accessibility description, loads the
 * swatch image with Glide, and forwards taps to the listener.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.ItemColorSwatchBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel

class ColorSwatchViewHolder(private val binding: ItemColorSwatchBinding, private val listener: ColorSwatchListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(colorModel: ColorModel) {
        binding.apply {
            root.contentDescription = colorModel.shortDescription
            Glide.with(itemView.context)
                .load(colorModel.swatchImageUrl)
                .into(swatchImage)

            // The tap is ignored when the swatch is already selected; the holder never changes
            // isSelected itself, since ColorSwatchAdapter.selectColor sets that flag.
            itemView.setOnClickListener {
                if (!colorModel.isSelected) {
                    listener.onColorSelected(colorModel, absoluteAdapterPosition)
                }
            }
        }
    }
}
