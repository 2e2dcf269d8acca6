/*
 * Serves color filter entries to a RecyclerView. NORMAL rows use NormalColorViewHolder, and both
 * bottom styles use BottomColorViewHolder. Count and binding read the constructor list, and each
 * bind also receives lastInteractedItem so the matching row can take focus. A row tap returns
 * through onItemClick, which flips the entry's user selection, reports it to the selection
 * listener and rebinds that row.
 */
package ui.colorfilter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import views.ViewInflater
import app.search.filter.ItemSelectionListener
import com.valvirex.velmedex.databinding.ItemColorFilterBottomBinding
import com.valvirex.velmedex.databinding.ItemFilterColorBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R
import ui.colorfilter.ColorFilterStyle.BOTTOM
import ui.colorfilter.ColorFilterStyle.NORMAL

class FilterColorAdapter(
    private val context: Context,
    private val type: ColorFilterStyle,
    private val filterColorItemList: ArrayList<FilterEntryModel>,
    private val filterColorItemClickListener: ItemSelectionListener<FilterEntryModel>
) : ListAdapter<FilterEntryModel, RecyclerView.ViewHolder>(ColorItemDiffCallback()) {

    var lastInteractedItem: FilterEntryModel? = null

    lateinit var recyclerView: RecyclerView

    /**
     * Counts the constructor list, not ListAdapter's submitted list, so in-place changes to that
     * list plus a notify call decide what is shown.
     */
    override fun getItemCount(): Int = filterColorItemList.size

    override fun getItemViewType(position: Int): Int {
        // BOTTOM_DARK shares BOTTOM's view type. The holder still receives the real style through
        // type.
        return if (type == NORMAL) NORMAL.ordinal else BOTTOM.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored in a lateinit field, so reading it before the adapter is attached throws.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == NORMAL.ordinal) {
            (holder as NormalColorViewHolder).bind(lastInteractedItem, filterColorItemList[position])
        } else {
            (holder as BottomColorViewHolder).bind(lastInteractedItem, filterColorItemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NORMAL.ordinal) {
            NormalColorViewHolder(
                ItemFilterColorBinding.inflate(ViewInflater.from(parent), parent, false),
                colorDrawableMap
            ) { position ->
                onItemClick(position)
            }
        } else {
            BottomColorViewHolder(
                ItemColorFilterBottomBinding.inflate(ViewInflater.from(parent), parent, false),
                onItemClickListener = { position ->
                    onItemClick(position)
                },
                style = type
            )
        }
    }

    private fun onItemClick(position: Int) {
        // Drops NO_POSITION (-1), which a holder reports while it has no adapter position.
        if (position < 0) return
        filterColorItemList[position].apply {
            // The new user choice is the opposite of isSelected, so a selected entry becomes
            // deselected. The index is saved on the entry before the listener sees it.
            isSelectedByUser = !isSelected
            this.position = position
            filterColorItemClickListener.onItemReset(this)
        }
        // Rebinds just this row so its border, check and description reflect the change.
        notifyItemChanged(position)
    }

    private val colorDrawableMap: Map<String, Int> = mapOf(
        "Gold" to R.drawable.ic_gold_filter,
        "Silver" to R.drawable.ic_silver_filter,
        "Multi" to R.drawable.ic_color_multi
    )

    class ColorItemDiffCallback : DiffUtil.ItemCallback<FilterEntryModel>() {
        override fun areItemsTheSame(oldItem: FilterEntryModel, newItem: FilterEntryModel): Boolean {
            // Entries count as the same item when value matches. Contents are compared with
            // equals.
            return oldItem.value == newItem.value
        }

        override fun areContentsTheSame(oldItem: FilterEntryModel, newItem: FilterEntryModel): Boolean {
            return oldItem == newItem
        }

    }
}
