/*
 * Shows one shipping section of the bag: a header and a nested list of its items. Each callback is
 * passed unchanged to a MyBagNorthStarAdapter, so taps in nested rows reach the same handlers the
 * holder was built with. bind only replaces the header text and submits the new item list.
 */
package app.northstar

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.MyBagNorthStarAdapter
import com.valvirex.velmedex.databinding.ItemNorthStarShippingSectionBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

internal class NorthStarShippingViewHolder(
    private val binding: ItemNorthStarShippingSectionBinding,
    private val onProductCardPopUpMenuClick: (
        view: View,
        item: MyBagUIModel.MyBagUIProductItem,
        menuList: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) -> Unit,
    private val onSavingClick: (
        view: View,
        promoCode: String
    ) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onSavingsLeftAlignedClick: ((MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first use in init, once per holder, and kept across binds so the nested list
     * holds one adapter while its items change.
     */
    private val adapter by lazy {
        MyBagNorthStarAdapter(
            onProductCardPopUpMenuClick,
            onSavingClick,
            onItemQtyClick,
            onAddOrEditPromoClick,
            onItemClick,
            onInfoActionClicked,
            onSavingsLeftAlignedClick
        )
    }

    init {
        binding.rvShippingProductsList.adapter = adapter
        // Without this, clickable spans in the header text would not receive taps.
        binding.txtNorthStarShippingHeader.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(item: MyBagUIModel.NorthStarContentProducts) {
        binding.txtNorthStarShippingHeader.text = item.shippingHeader
        adapter.submitList(item.items)
    }

}
