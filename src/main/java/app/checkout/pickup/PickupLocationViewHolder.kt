/*
 * Binds one pickup store row: the store texts, plus a horizontal strip of product thumbnails. The
 * strip's layout is set up once per holder in init, and the thumbnail adapter is reused across
 * binds.
 */
package app.checkout.pickup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.ThumbnailProductAdapter
import com.valvirex.velmedex.databinding.ItemPickupAcceleratedLocationBinding
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.model.AcceleratedReviewItem

class PickupLocationViewHolder(
    private val binding: ItemPickupAcceleratedLocationBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.rvImageProductsContainer.apply {
            layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The strip's bounds come from the row layout, not from how many thumbnails are
            // submitted.
            setHasFixedSize(true)
        }
    }

    /**
     * Stays null until the first bind, so a holder that is never bound creates no adapter.
     */
    private var mAdapter: ThumbnailProductAdapter? = null

    fun bind(item: AcceleratedReviewItem.PickUpLocationAcceleratedItem) {
        // Each bind overwrites every text, so a recycled holder never keeps values from the
        // previous item.
        binding.tvStoreText.text = item.storeAddress
        binding.tvProductsText.text = item.countItems
        binding.tvStoreType.text = item.brandStoreName

        // The adapter is created on this holder's first bind only; every bind submits its own
        // productImages to it.
        if (mAdapter == null) {
            mAdapter = ThumbnailProductAdapter()
            binding.rvImageProductsContainer.adapter = mAdapter
        }
        mAdapter?.apply {
            submitList(item.productImages)
        }
    }
}
