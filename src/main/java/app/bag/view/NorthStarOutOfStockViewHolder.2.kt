package app.bag.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.ShippingNorthStarProductCardAdapter
import com.valvirex.velmedex.databinding.ItemNorthStarOutOfStockSectionBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class NorthStarOutOfStockViewHolder(
    binding: ItemNorthStarOutOfStockSectionBinding,
    private val onProductCardPopUpMenuClick: (View, MyBagUIModel.MyBagShippingNorthStarProductCardItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onProductClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagUIModel.MyBagShippingNorthStarProductCardItem) -> Unit,
    private val onSaveForLaterClick: (MyBagUIModel.MyBagUIProductItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter: ShippingNorthStarProductCardAdapter by lazy { createAdapter() }

    init {
        // Attaching the adapter in init creates it once for this holder. Later binds reuse the
        // same adapter and the callbacks given to the constructor.
        binding.recyclerView.setAdapter(adapter)
    }

    private fun createAdapter(): ShippingNorthStarProductCardAdapter =
        ShippingNorthStarProductCardAdapter(
            onProductCardPopUpMenuClick,
            onProductClick,
            onShopSimilarClick,
            onSaveForLaterClick
        )

    /**
     * Rebinding only swaps the list shown by the shared adapter. No new adapter or callbacks are
     * made.
     */
    fun bind(item: MyBagUIModel.MyBagNorthStarOutOfStockItem) {
        adapter.submitList(item.items)
    }

}
