/*
 * Shows the out-of-stock product cards, all using one holder type built from
 * ItemNorthStarOutOfStockBinding. Each submitted list is diffed by the private callback, and
 * onBindViewHolder passes the card at each position to its holder. The four constructor callbacks
 * cover the pop-up menu, product, shop-similar and save-for-later actions. They are given to every
 * holder at creation.
 */
package app.bag.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import views.ViewInflater
import app.bag.view.NorthStarOutOfStockViewHolder
import com.valvirex.velmedex.databinding.ItemNorthStarOutOfStockBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class ShippingNorthStarProductCardAdapter(
    private val onProductCardPopUpMenuClick: (
        view: View,
        productItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem,
        menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) -> Unit,
    private val onProductClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagUIModel.MyBagShippingNorthStarProductCardItem) -> Unit,
    private val onSaveForLaterClick: (MyBagUIModel.MyBagUIProductItem) -> Unit
) : ListAdapter<MyBagUIModel.MyBagShippingNorthStarProductCardItem, NorthStarOutOfStockViewHolder>(
    ShippingNorthStarProductCardDiffCallback()
) {

    private class ShippingNorthStarProductCardDiffCallback :
        DiffUtil.ItemCallback<MyBagUIModel.MyBagShippingNorthStarProductCardItem>() {

        override fun areItemsTheSame(
            oldItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem,
            newItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem
        ): Boolean {
            // Two cards are the same row only when their hash codes match. A change that alters
            // the hash is seen as one card removed and another inserted.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem,
            newItem: MyBagUIModel.MyBagShippingNorthStarProductCardItem
        ): Boolean {
            // Checked only after the hashes match; inequality under equals makes the row rebind
            // with the new card.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: NorthStarOutOfStockViewHolder, position: Int) {
        // Reads the list that ListAdapter last applied, the same source getItemCount uses, so the
        // position is within range.
        val item = currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NorthStarOutOfStockViewHolder {
        val binding =
            ItemNorthStarOutOfStockBinding.inflate(ViewInflater.from(parent), parent, false)
        // The callback order here must match the holder's constructor parameters. The two product
        // callbacks receive MyBagUIProductItem, while the menu and shop-similar callbacks get the
        // whole card.
        return NorthStarOutOfStockViewHolder(
            binding,
            onProductCardPopUpMenuClick,
            onProductClick,
            onShopSimilarClick,
            onSaveForLaterClick
        )
    }

    override fun getItemCount(): Int {
        // Returns the size of the applied list, matching the positions that onBindViewHolder
        // reads.
        return currentList.size
    }
}
