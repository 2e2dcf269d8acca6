/*
 * Shows a shimmer placeholder row for paging load states: each holder inflates the order-history
 * shimmer layout, and binding turns on all its shimmers whatever the LoadState is.
 */
package orders

import android.view.ViewGroup
import com.valvirex.velmedex.databinding.ItemMyOrdersHistoryShimmerBinding
import myorders3.ShimmerViewHolder
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.ui.forms.inflater

class LoadStateShimmerAdapter : LoadStateAdapter<ShimmerViewHolder>() {
  override fun onBindViewHolder(holder: ShimmerViewHolder, loadState: LoadState) {
    holder.showAllShimmers()
  }

  override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ShimmerViewHolder {
    val binding: ItemMyOrdersHistoryShimmerBinding =
      ItemMyOrdersHistoryShimmerBinding.inflate(parent.inflater, parent, false)
    return ShimmerViewHolder(binding)
  }
}
