/*
 * Wraps an ItemCancelMessageBinding as a RecyclerView row holder that takes no per-item data.
 */
package cancel.view

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemCancelMessageBinding

class PaymentMessageViewHolder(private val binding: ItemCancelMessageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
    }
}
