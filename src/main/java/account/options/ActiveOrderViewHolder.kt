/*
 * Binds one active order card and reports taps on the card or its track-order button to callbacks,
 * passing the order id and purchase type or the tracking URL. bind stores these values in fields
 * that the listeners set once in init read later, so a tap always uses the order most recently
 * bound. Margins are recomputed on each bind from the holder's adapter position and the list size
 * given at construction.
 */
package account.options

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import app.extensions.loadErrorRounded
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.AccountPurchaseHistoryCarouselItemBinding
import com.valvirex.mobile.gap.R
import profile.account.state.ActiveOrderState

class ActiveOrderViewHolder(
  private val binding: AccountPurchaseHistoryCarouselItemBinding,
  private val onBannerClicked: (orderId: String, orderPurchaseType: String) -> Unit,
  private val onTrackOrderClicked: (orderTrackingUrl: String) -> Unit,
  private val listSize: Int,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Set only when the bound order has a tracking URL; otherwise the button is gone and cannot be
   * tapped, so the field is not read.
   */
  private lateinit var trackingUrl: String
  private lateinit var orderId: String
  private lateinit var orderPurchaseType: String

  init {
    binding.root.setDebounceClickListener { onBannerClick() }
    binding.buttonTrackOrder.setDebounceClickListener { onTrackOrderClick() }
  }

  private fun onBannerClick() = onBannerClicked(orderId, orderPurchaseType)

  private fun onTrackOrderClick() = onTrackOrderClicked(trackingUrl)

  /**
   * Picks margins by position: with four items in carousel mode, position 0 gets left 16 and right
   * 6, positions 1 and 2 get 6 on both sides, and position 3 gets left 6 and right 16. Position 0
   * is checked first, so a one-item list takes the first-item margins.
   */
  private fun applyCarouselMargins(view: View, isCarouselView: Boolean) {
    when (bindingAdapterPosition) {
      0 -> view.setMargins(
        leftMarginDp = ITEM_SPACING_16,
        topMarginDp = ITEM_SPACING_16,
        rightMarginDp = if (isCarouselView) {
          ITEM_SPACING_6
        } else {
          ITEM_SPACING_16
        },
        bottomMarginDp = ITEM_SPACING_8
      )

      listSize - 1 -> view.setMargins(
        leftMarginDp = ITEM_SPACING_6,
        topMarginDp = ITEM_SPACING_16,
        rightMarginDp = if (listSize == 6) {
          ITEM_SPACING_0
        } else {
          ITEM_SPACING_16
        },
        bottomMarginDp = ITEM_SPACING_8
      )

      else -> view.setMargins(
        leftMarginDp = ITEM_SPACING_6,
        topMarginDp = ITEM_SPACING_16,
        rightMarginDp = ITEM_SPACING_6,
        bottomMarginDp = ITEM_SPACING_8
      )
    }
  }

  fun bind(activeOrderItem: ActiveOrderState.ActiveOrderItem, isCarouselView: Boolean) {
    applyCarouselMargins(itemView, isCarouselView)
    orderId = activeOrderItem.orderId
    orderPurchaseType = activeOrderItem.orderPurchaseType
    with(binding) {
      if (activeOrderItem.trackingUrl.isNullOrEmpty()) {
        buttonTrackOrder.makeGone()
      } else {
        trackingUrl = activeOrderItem.trackingUrl
        buttonTrackOrder.makeVisible()
        buttonTrackOrder.text = activeOrderItem.trackingButtonText
      }

      activeOrderItem.image.run {
        productImage.loadErrorRounded(
          url = this.url,
          placeHolder = this.placeholderImageRes,
          errorImage = this.placeholderImageRes,
          cornerRadius = this.cornerRadius,
        )
      }
      orderStatus.text = activeOrderItem.orderStatus
      orderQuantity.text = activeOrderItem.itemsQty
      orderPurchasedDate.text = activeOrderItem.orderPurchaseDate

      // Each text gets the same dimension, which getDimension returns in pixels.
      orderStatus.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxxs_text_size))
      orderQuantity.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxxs_text_size))
      orderPurchasedDate.scaleTextSize(itemView.context.resources.getDimension(R.dimen.xxxxxxs_text_size))
    }
  }

  private companion object {

    private const val ITEM_SPACING_8 = 8
    private const val ITEM_SPACING_0 = 0
    private const val ITEM_SPACING_6 = 6
    private const val ITEM_SPACING_16 = 16
  }
}
