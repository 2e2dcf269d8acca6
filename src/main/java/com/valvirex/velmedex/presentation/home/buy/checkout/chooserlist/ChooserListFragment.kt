package com.valvirex.velmedex.presentation.home.buy.checkout.chooserlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chooserlist.adapter.ChooserListAdapter
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem

/**
 * The list of choices (addresses, payment methods) inside the accelerated checkout sheets. The
 * rows' clicks go to the parent sheet through the listener interfaces it implements.
 */
class ChooserListFragment : Fragment() {

    /** A payment method sheet: a row was picked, or the show/hide-all row was tapped. */
    interface Listener {
        fun onItemClick(id: String)
        fun onExpandToggle()
    }

    /** An address sheet: an address was picked, or the UPS access point row was tapped. */
    interface AddressSelectListener {
        fun onAddressSelected(id: String)
        fun navigateToUpsAccess()
    }

    interface EditAddressListener {
        fun onEditAddressClicked(id: String)
    }

    /** A payment method sheet: the "Add new card" row was tapped. */
    interface AddItemListener {
        fun onAddItemClick()
    }

    private var items: List<ChooserItem> = emptyList()
    private var adapter: ChooserListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recycler = RecyclerView(requireContext())
        recycler.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        val listAdapter = ChooserListAdapter(
            onItemClick = ::onItemClick,
            onShowAllItemsClick = { (parentFragment as? Listener)?.onExpandToggle() },
            onAddItemClick = { (parentFragment as? AddItemListener)?.onAddItemClick() },
            onAfterpayCopyClick = {},
            onGoToEditAddress = { id -> (parentFragment as? EditAddressListener)?.onEditAddressClicked(id) },
            onGoToLaunchUPSAccess = { (parentFragment as? AddressSelectListener)?.navigateToUpsAccess() }
        )
        recycler.adapter = listAdapter
        adapter = listAdapter
        listAdapter.submitList(items)
        return recycler
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    private fun onItemClick(id: String) {
        when (val parent = parentFragment) {
            is AddressSelectListener -> parent.onAddressSelected(id)
            is Listener -> parent.onItemClick(id)
        }
    }

    fun updateItems(newItems: List<ChooserItem>) {
        items = newItems
        adapter?.submitList(newItems)
    }

    fun setItems(newItems: List<ChooserItem>) = updateItems(newItems)

    companion object {
        fun newInstance(items: List<ChooserItem>): ChooserListFragment =
            ChooserListFragment().apply { this.items = items }
    }
}
