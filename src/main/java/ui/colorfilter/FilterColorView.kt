/*
 * Lets a screen drive a color filter grid through default methods. setupGrid attaches a grid
 * layout and the adapter, and observeViewModel feeds view model updates into the item list and
 * adapter. New filters replace the list contents and rebind every row. A new selected filter only
 * sets the focus target used on the next bind.
 */
package ui.colorfilter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.filter.FilterViewModel
import app.search.filter.HorizontalFilterTag
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel

interface FilterColorView {

    val viewModel: FilterViewModel
    val recyclerView: RecyclerView
    val filterItems: ArrayList<FilterEntryModel>
    val adapter: FilterColorAdapter

    fun clearSelection(tag: HorizontalFilterTag) {
        // Matching is by value. An unknown tag leaves everything unchanged.
        val index = filterItems.indexOfFirst { it.value == tag.value }
        if (index != -1) {
            filterItems[index].isSelectedByUser = false
            adapter.notifyItemChanged(index)
        }
    }

    private fun replaceItems(items: ArrayList<FilterEntryModel>) {
        filterItems.clear()
        filterItems.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun setLastInteractedItem(item: FilterEntryModel?) {
        adapter.lastInteractedItem = item
    }

    fun setupGrid(context: Context, columnQty: Int) {
        recyclerView.apply {
            layoutManager = GridLayoutManager(context, columnQty)
            setHasFixedSize(true)
            // Qualified because, inside apply, a bare adapter would refer to the RecyclerView's
            // own property.
            adapter = this@FilterColorView.adapter
        }
    }

    fun observeViewModel(viewLifecycleOwner: LifecycleOwner) {
        viewModel.apply {
            selectedFilter.observe(viewLifecycleOwner, ::setLastInteractedItem)
            filters.observe(viewLifecycleOwner, ::replaceItems)
        }
    }
}
