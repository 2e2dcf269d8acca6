/*
 * Binds one order's visual tracker status row: status title, icon, shipping label, a grid of
 * product images and at most one action button. bindItem stores the order id, order key and
 * tracking URL in fields. The click listeners, attached once in init, read those fields at tap
 * time, so a recycled holder always reports whichever item was bound last.
 */
package myorders3

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersHistorySingleStatusItemBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem.PurchaseHistoryVisualTrackerStatusItem as StatusItem
import com.valvirex.mobile.gap.R
import app.core.Brand
import app.ui.forms.debounceClick
import orders.MyOrdersImageAdapter
import app.sticky.addGridItemDecoration
import app.ui.BrandConfig
import app.core.util.makeGone
import app.core.util.makeVisible

class StatusItemViewHolder(
    private val binding: ItemMyOrdersHistorySingleStatusItemBinding,
    private val onOrderTrackingClick: (String?) -> Unit,
    private val onCancelDetailsClick: (String, String?) -> Unit,
    private val onOrderDetailsClick: (String, String?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced with a new MyOrdersImageAdapter on every bind.
     */
    private lateinit var adapter: MyOrdersImageAdapter
    private lateinit var id: String
    private var orderKey: String? = null
    private var trackingUrl: String? = null

    init {
        binding.containerOrderInfo.debounceClick {
            onContainerClick()
        }
        binding.buttonPositiveAction.debounceClick {
            onTrackingClick()
        }
        binding.buttonNegativeAction.debounceClick {
            onCancelClick()
        }

        // Every brand except OldNavy gets square-cornered action buttons.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            binding.buttonPositiveAction.cornerRadius = 0
            binding.buttonNegativeAction.cornerRadius = 0
        }
    }

    /**
     * Runs on each bind, building a fresh layout manager, adapter and item decoration for the
     * image grid.
     */
    private fun bindImages(item: StatusItem) {
        val layoutManager = GridLayoutManager(
            binding.root.context,
            1
        )
        binding.recyclerImages.layoutManager = layoutManager
        // As many columns as image widths fit across the screen
        val spanCount = binding.root.resources.displayMetrics.widthPixels /
            binding.root.resources.getDimensionPixelSize(R.dimen.width_image_44)
        // Integer division rounds down: a 1080 px wide screen with a 100 px image width gives 10
        // columns.
        layoutManager.spanCount = spanCount
        adapter = MyOrdersImageAdapter()

        val spacesBlock = binding.root.resources.getDimensionPixelSize(R.dimen.margin_8x)
        binding.recyclerImages.addGridItemDecoration(spanCount, spacesBlock)
        binding.recyclerImages.adapter = adapter
        adapter.submitList(item.listProducts)
    }

    private fun onContainerClick() {
        onOrderDetailsClick(id, orderKey)
    }

    private fun onTrackingClick() {
        onOrderTrackingClick(trackingUrl)
    }

    private fun onCancelClick() {
        onCancelDetailsClick(id, orderKey)
    }

    fun bindItem(statusItem: StatusItem) {
        // Must run before any tap, because the click handlers read the lateinit id and would throw
        // if it were unset.
        id = statusItem.id
        trackingUrl = statusItem.trackUrl
        orderKey = statusItem.orderPurchaseType

        bindImages(statusItem)

        binding.tvStatusTitle.text = statusItem.orderStatus
        binding.imageStatusIcon.setImageResource(statusItem.iconRes)
        binding.tvStatusDescription.text = statusItem.shippingLabel

        // TRACK_ORDER shows only the positive button, CANCEL_ORDER only the negative one, and any
        // other type hides both. Each branch sets both buttons so a recycled row never keeps a
        // stale one.
        when (statusItem.buttonType) {
            OrdersVisualTrackerButtonType.TRACK_ORDER -> {
                binding.buttonNegativeAction.makeGone()
                binding.buttonPositiveAction.makeVisible()
            }

            OrdersVisualTrackerButtonType.CANCEL_ORDER -> {
                binding.buttonPositiveAction.makeGone()
                binding.buttonNegativeAction.makeVisible()
            }

            else -> {
                binding.buttonPositiveAction.makeGone()
                binding.buttonNegativeAction.makeGone()
            }
        }
    }
}
