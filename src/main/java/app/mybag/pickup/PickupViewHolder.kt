/*
 * Shows one store-pickup section of the bag, with the store brand, name and message above the
 * section's products in a nested RecyclerView. The holder keeps the last bound item, so a
 * debounced tap on the store name passes that item to onChangeStoreItems. The nested adapter gets
 * every product-card callback except onChangeStoreItems. It is built once per holder and reused
 * across bind calls when the holder is recycled.
 */
package app.mybag.pickup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagNorthStarAdapter
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemNorthStarPickupSectionBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

public class PickupViewHolder(
  private val binding: ItemNorthStarPickupSectionBinding,
  private val onChangeStoreItems: (MyBagUIModel.NorthStarContentPickupProducts) -> Unit,
  private val onProductCardPopUpMenuClick: (
    view: View,
    itemMyBagUIModel: MyBagUIModel.MyBagUIProductItem,
    productCardMenuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
  ) -> Unit,
  private val onSavingClick: (view: View, id: String) -> Unit,
  private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
  private val onAddOrEditPromoClick: () -> Unit,
  private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
  private val onInfoActionClicked: (() -> Unit)?,
  private val onSavingsLeftAlignedClick: ((MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * bind must run before a store-name tap reaches notifyChangeStoreItems, or reading this lateinit
   * property throws.
   */
  private lateinit var pickupItem: MyBagUIModel.NorthStarContentPickupProducts

  /**
   * First accessed in init, so the adapter exists before any bind.
   */
  private val adapter: MyBagNorthStarAdapter by lazy {
    MyBagNorthStarAdapter(
      onProductCardPopUpMenuClick = onProductCardPopUpMenuClick,
      onSavingClick = onSavingClick,
      onItemQtyClick = onItemQtyClick,
      onAddOrEditPromoClick = onAddOrEditPromoClick,
      onItemClick = onItemClick,
      onInfoActionClicked = onInfoActionClicked,
      onSavingsLeftAlignedClick = onSavingsLeftAlignedClick,
    )
  }

  init {
    binding.textStoreName.setDebounceClickListener {
      notifyChangeStoreItems()
    }

    binding.recyclerItems.adapter = adapter
  }

  private fun notifyChangeStoreItems() {
    onChangeStoreItems(pickupItem)
  }

  public fun bind(item: MyBagUIModel.NorthStarContentPickupProducts) {
    pickupItem = item
    binding.textBrand.text = item.storeBrand
    binding.textStoreName.text = item.storeName
    binding.textMessage.text = item.message
    // Every bind scales all three labels to the small_text_size dimension, read again from
    // resources each time.
    binding.textBrand.scaleTextSize(
      binding.root.context.resources.getDimension(R.dimen.small_text_size),
    )
    binding.textStoreName.scaleTextSize(
      binding.root.context.resources.getDimension(R.dimen.small_text_size),
    )
    binding.textMessage.scaleTextSize(
      binding.root.context.resources.getDimension(R.dimen.small_text_size),
    )
    // Hands this store's products to the nested adapter on each bind.
    adapter.submitList(pickupItem.items)
  }
}
