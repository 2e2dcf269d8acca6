/*
 * Shows an order's product images, one ImageViewHolder per PurchaseHistoryItemImage, with updates
 * diffed by ListAdapter through ImageDiffCallback.
 */
package orders

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersHistoryImageBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.model.PurchaseHistoryItemImage
import myorders3.ImageViewHolder
import app.ui.forms.inflater

class MyOrdersImageAdapter : ListAdapter<PurchaseHistoryItemImage, RecyclerView.ViewHolder>(ImageDiffCallback()) {

  /**
   * Counts from currentList, the list last submitted to the ListAdapter.
   */
  override fun getItemCount(): Int {
    return this.currentList.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // as? yields null for any other holder class, which is then left unbound.
    val viewHolder: ImageViewHolder? = holder as? ImageViewHolder
    viewHolder?.bindItem(this.currentList[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding: ItemMyOrdersHistoryImageBinding =
      ItemMyOrdersHistoryImageBinding.inflate(parent.inflater, parent, false)
    return ImageViewHolder(binding)
  }

  /**
   * Items match only when equal; since equal objects share a hashCode, their contents then match
   * too, so matched images are not rebound.
   */
  private class ImageDiffCallback : DiffUtil.ItemCallback<PurchaseHistoryItemImage>() {
    override fun areContentsTheSame(
      oldItem: PurchaseHistoryItemImage,
      newItem: PurchaseHistoryItemImage
    ): Boolean {
      return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areItemsTheSame(
      oldItem: PurchaseHistoryItemImage,
      newItem: PurchaseHistoryItemImage
    ): Boolean {
      return oldItem == newItem
    }
  }
}
