/*
 * Shows bag items as save-for-later cards, with every row built by the same view holder type.
 * Assigning items fires the observable delegate, which passes the old and new lists to
 * dispatchDiff with a hash-code equality check. The constructor's click callbacks go to each
 * holder when it is created.
 */
package app.mybag

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mybag2.SaveForLaterViewHolder
import app.util.getLayoutInflater
import com.valvirex.velmedex.databinding.ItemSaveForLaterBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import dialog.list.ItemDiffer
import kotlin.properties.Delegates

class MyBagAdapter(
    private var onItemClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onMoveToBagClick: (
        product: MyBagUIModel.MyBagUIProductItem,
        isMoveToBag: Boolean
    ) -> Unit,
    private val onDeleteItemClick: (
        product: MyBagUIModel.MyBagUIProductItem,
        isMoveToBag: Boolean
    ) -> Unit,
    private val onLowStockInfoClick: (() -> Unit)?
) : RecyclerView.Adapter<SaveForLaterViewHolder>(), ItemDiffer {

    // Items are compared by hash code to dispatch the list changes
    var items: List<MyBagUIModel> by Delegates.observable(listOf()) { _, oldList, newList ->
        dispatchDiff(oldList, newList) { ov, nv -> ov.hashCode() == nv.hashCode() }
    }

    /**
     * There is a single view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaveForLaterViewHolder =
        SaveForLaterViewHolder(
            ItemSaveForLaterBinding.inflate(parent.getLayoutInflater(), parent, false),
            onLowStockInfoClick,
            onItemClick,
            onMoveToBagClick,
            onDeleteItemClick
        )

    /**
     * Every element of items is expected to be a MyBagShippingNorthStarProductCardItem, because
     * this cast fails for any other subtype.
     */
    override fun onBindViewHolder(holder: SaveForLaterViewHolder, position: Int) =
        holder.bind(items[position] as MyBagUIModel.MyBagShippingNorthStarProductCardItem)

    /**
     * The count is read from the same list that the delegate diffs.
     */
    override fun getItemCount(): Int = items.size
}
