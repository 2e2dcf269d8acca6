/*
 * Holds an inflated separator row that binds no data and handles no clicks.
 */
package app.rewards.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemPromoCodeSeparatorBinding

class PromoSeparatorViewHolder(binding: ItemPromoCodeSeparatorBinding) :
    RecyclerView.ViewHolder(binding.root)
