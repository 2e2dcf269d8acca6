/*
 * Renders the order history list by mapping each item's class to a view type, creating the
 * matching holder with the click callbacks it needs, and casting the item to that class when
 * binding. Items of other classes fall through to BaseSeparatorAdapter for view type, creation and
 * binding. Type 5 is created here as a separator holder. HistoryDiffCallback tells the base
 * adapter how to match items across list updates.
 */
package orders

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import com.valvirex.velmedex.databinding.ItemCarouselProductRecommendationBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersFooterBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersHistorySingleStatusItemBinding
import com.valvirex.velmedex.databinding.ItemMyOrdersHistoryVisualTrackerHeaderBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import purchasehistory.PurchaseHistoryItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem.PurchaseHistoryFooter
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem.PurchaseHistoryRecommendationsCarousel
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem.PurchaseHistoryVisualTrackerHeaderItem
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem.PurchaseHistoryVisualTrackerStatusItem
import com.valvirex.velmedex.common.databinding.ItemGeneralListSeparatorBinding
import purchasehistory.PurchaseHistoryItem as ListItem
import myorders3.FooterViewHolder
import myorders3.StatusItemViewHolder
import myorders3.VisualTrackerHeaderViewHolder
import app.cart.productrecommendation.ProductRecommendationCarouselViewHolder
import app.sticky.BaseSeparatorAdapter
import recycler.viewholder.GeneralListSeparatorViewHolder
import app.ui.forms.inflater

// View types: 1 header, 2 status, 3 footer, 4 recommendations carousel, 5 separator
class MyOrdersHistoryAdapter(
  private val onOrderTrackingClick: (String?) -> Unit,
  private val onOrderDetailsClick: (productId: String, orderId: String?) -> Unit,
  private val onCancelDetailsClick: (productId: String, orderId: String?) -> Unit,
  private val onCertonaProductClick: (item: Item, brand: Brand, trackingKey: String) -> Unit,
  private val onViewAllTapped: () -> Unit,
) : BaseSeparatorAdapter(HistoryDiffCallback()) {

  /**
   * Any other item keeps the base adapter's type, which is the only source of type 5, because this
   * method itself returns only 1 to 4.
   */
  override fun getItemViewType(position: Int): Int {
    val item = this.getItem(position)
    return when {
      item is PurchaseHistoryVisualTrackerHeaderItem -> 1
      item is PurchaseHistoryVisualTrackerStatusItem -> 2
      item is PurchaseHistoryRecommendationsCarousel -> 4
      item is PurchaseHistoryFooter -> 3
      else -> super.getItemViewType(position)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val historyItem = this.getItem(position)
    // Dispatch is on the holder's class, and each cast relies on getItemViewType and
    // onCreateViewHolder pairing that holder with that item class; any other pairing throws
    // ClassCastException.
    when (holder) {
      is GeneralListSeparatorViewHolder -> {
        // Separator rows use no item data here; both visibility flags are set to true.
        holder.setSeparatorVisibility(true, true)
      }

      is VisualTrackerHeaderViewHolder -> {
        holder.bindItem(historyItem as PurchaseHistoryVisualTrackerHeaderItem)
      }

      is StatusItemViewHolder -> {
        holder.bindItem(historyItem as PurchaseHistoryVisualTrackerStatusItem)
      }

      is FooterViewHolder -> {
        holder.bindSpannable((historyItem as PurchaseHistoryFooter).spannable)
      }

      is ProductRecommendationCarouselViewHolder -> {
        holder.bind((historyItem as PurchaseHistoryRecommendationsCarousel).productRecommendationCarouselUiModel)
      }

      else -> {
        super.onBindViewHolder(holder, position)
      }
    }
  }

  /**
   * Each number must match getItemViewType. The status row gets tracking, cancel and details
   * clicks, while the header gets only details.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      1 -> {
        val binding: ItemMyOrdersHistoryVisualTrackerHeaderBinding =
          ItemMyOrdersHistoryVisualTrackerHeaderBinding.inflate(parent.inflater, parent, false)
        VisualTrackerHeaderViewHolder(binding, onOrderDetailsClick)
      }

      2 -> {
        val binding: ItemMyOrdersHistorySingleStatusItemBinding =
          ItemMyOrdersHistorySingleStatusItemBinding.inflate(parent.inflater, parent, false)
        StatusItemViewHolder(binding, onOrderTrackingClick, onCancelDetailsClick, onOrderDetailsClick)
      }

      3 -> {
        val binding: ItemMyOrdersFooterBinding =
          ItemMyOrdersFooterBinding.inflate(parent.inflater, parent, false)
        FooterViewHolder(binding)
      }

      4 -> {
        val binding: ItemCarouselProductRecommendationBinding =
          ItemCarouselProductRecommendationBinding.inflate(parent.inflater, parent, false)

        // The carousel reports product taps with item, brand and tracking key, and its
        // call-to-action runs onViewAllTapped.
        ProductRecommendationCarouselViewHolder(
          binding,
          onCertonaProductClick,
          onCtaClick = onViewAllTapped,
        )
      }

      5 -> {
        val binding: ItemGeneralListSeparatorBinding =
          ItemGeneralListSeparatorBinding.inflate(parent.inflater, parent, false)
        GeneralListSeparatorViewHolder(binding)
      }

      else -> {
        super.onCreateViewHolder(parent, viewType)
      }
    }
  }

  private class HistoryDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(
      oldItem: ListItem,
      newItem: ListItem
    ): Boolean {
      // Contents match when the items are equal; DiffUtil asks this only for pairs areItemsTheSame
      // already matched, and a false result rebinds that row.
      return if (oldItem is PurchaseHistoryItem && newItem is PurchaseHistoryItem) {
        oldItem == newItem
      } else {
        oldItem.hashCode() == newItem.hashCode()
      }
    }

    override fun areItemsTheSame(
      oldItem: ListItem,
      newItem: ListItem
    ): Boolean {
      // Identity is itemId, so an item that keeps its itemId but changes content is rebound in
      // place instead of removed and reinserted.
      return if (oldItem is PurchaseHistoryItem && newItem is PurchaseHistoryItem) {
        oldItem.itemId == newItem.itemId
      } else {
        oldItem.hashCode() == newItem.hashCode()
      }
    }
  }
}
