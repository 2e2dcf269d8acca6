/*
 * Shows the bag's product cards in a RecyclerView, picking a standard card or a left-aligned card
 * for each item. A submitted list is diffed by the private callback. getItemViewType then maps
 * each item's subtype to 0 or 1, and onCreateViewHolder inflates the binding for that number.
 * onBindViewHolder casts the holder back using the same subtype test. The constructor's click
 * callbacks are handed to each holder when it is created.
 */
package app.bag.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import views.ViewInflater
import app.mybag.productcard.MyBagLeftAlignedProductCardViewHolder
import app.mybag.productcard.NorthStarProductCardViewHolder
import com.valvirex.velmedex.databinding.ItemNorthStarLeftAlignedProductCardBinding
import com.valvirex.velmedex.databinding.ItemNorthStarProductCardBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

class MyBagNorthStarAdapter(
    private val onProductCardPopUpMenuClick: (
        view: View,
        productItem: MyBagUIModel.MyBagUIProductItem,
        menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) -> Unit,
    private val onSavingClick: (view: View, promoId: String) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onItemClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onSavingsLeftAlignedClick: ((MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) -> Unit)?
) : ListAdapter<MyBagUIModel.ProductsItemsGeneralNorthStar, RecyclerView.ViewHolder>(
    MyBagNorthStarDiffCallback()
) {

    /**
     * Tells ListAdapter which rows stay, move or change when a new list is submitted.
     */
    private class MyBagNorthStarDiffCallback :
        DiffUtil.ItemCallback<MyBagUIModel.ProductsItemsGeneralNorthStar>() {

        override fun areItemsTheSame(
            oldItem: MyBagUIModel.ProductsItemsGeneralNorthStar,
            newItem: MyBagUIModel.ProductsItemsGeneralNorthStar
        ): Boolean {
            // Identity rests on hashCode alone. If an update changes an item's hash, DiffUtil
            // treats the old and new values as a removal plus an insertion rather than an in-place
            // change.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: MyBagUIModel.ProductsItemsGeneralNorthStar,
            newItem: MyBagUIModel.ProductsItemsGeneralNorthStar
        ): Boolean {
            // Reached only for pairs whose hashes already matched; any difference under equals
            // triggers a rebind of that row.
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The numbers returned here must match the branches in onCreateViewHolder. For example, a
        // left-aligned item returns 1 and gets a MyBagLeftAlignedProductCardViewHolder.
        return when (currentList[position]) {
            is MyBagUIModel.MyBagShippingNorthStarProductCardItem -> {
                0
            }
            is MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getItemViewType gave this position the view type whose holder
        // class matches the model's subtype.
        when (val model = currentList[position]) {
            is MyBagUIModel.MyBagShippingNorthStarProductCardItem -> {
                (holder as NorthStarProductCardViewHolder).bind(model)
            }
            is MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem -> {
                (holder as MyBagLeftAlignedProductCardViewHolder).bind(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ViewInflater.from(parent)
        return when (viewType) {
            0 -> {
                val itemBinding =
                    ItemNorthStarProductCardBinding.inflate(inflater, parent, false)
                // The standard card receives the saving and add-or-edit-promo callbacks but not
                // onSavingsLeftAlignedClick.
                NorthStarProductCardViewHolder(
                    itemBinding,
                    onProductCardPopUpMenuClick,
                    onSavingClick,
                    onItemQtyClick,
                    onAddOrEditPromoClick,
                    onItemClick,
                    onInfoActionClicked
                )
            }
            1 -> {
                val itemBinding =
                    ItemNorthStarLeftAlignedProductCardBinding.inflate(inflater, parent, false)
                // The left-aligned card gets onSavingsLeftAlignedClick instead of onSavingClick
                // and onAddOrEditPromoClick.
                MyBagLeftAlignedProductCardViewHolder(
                    itemBinding,
                    onProductCardPopUpMenuClick,
                    onItemQtyClick,
                    onItemClick,
                    onInfoActionClicked,
                    onSavingsLeftAlignedClick
                )
            }
            else -> {
                // Any view type other than 0 or 1 ends here with an exception naming this adapter.
                throw IllegalArgumentException("${MyBagNorthStarAdapter::class.java.name} view type #$viewType not supported")
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts the list most recently applied by ListAdapter, so it stays in step with the
        // positions read through currentList.
        return currentList.size
    }
}
