/*
 * Bottom sheet that applies a group action to a list of bag product items. newInstance stores the
 * items and an editor mode as arguments. onViewCreated builds the adapter, then a view model
 * seeded from those arguments, then observes it. An adapter click goes to the view model and
 * closes the sheet. The view model's events reach the parent fragment only when that fragment
 * implements OnGroupItemsEditorListener; otherwise they are dropped.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.edititems

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvirex.velmedex.databinding.FragmentGroupItemsEditorSheetDialogBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem
import app.core.util.autoCleared
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import editor.GroupItemsEditorMode
import editor.GroupItemsEditorViewModel
import adapters.GroupItemsAdapter
import model.GroupItem
import model.GroupItem.ActionGroupType
import mapper.GroupItemsMapper

class GroupItemsEditorSheetDialogFragment :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, which runs before any code that reads it.
     */
    private var binding: FragmentGroupItemsEditorSheetDialogBinding by autoCleared()

    private lateinit var adapter: GroupItemsAdapter

    private lateinit var viewModel: GroupItemsEditorViewModel

    /**
     * Stays null unless the parent fragment implements the interface; every forward uses a safe
     * call, so events are ignored without a listener.
     */
    private var listener: OnGroupItemsEditorListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGroupItemsEditorSheetDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: observeViewModel needs both the view model it subscribes to and the
        // adapter that setAdapterItems submits to.
        setupAdapter()
        setupViewModel()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the parent fragment is checked, so a sheet shown directly from an activity gets no
        // listener.
        if (parentFragment is OnGroupItemsEditorListener) {
            listener = parentFragment as OnGroupItemsEditorListener
        }
    }

    private fun setupViewModel() {
        val productItems = arguments?.getParcelableArrayList<MyBagUIProductItem>(PRODUCT_ITEMS_KEY)
            ?: emptyList()
        // newInstance always stores this key, so a sheet created through it has a mode to read
        // here.
        val mode = arguments?.getSerializable(EDITOR_MODE_KEY) as GroupItemsEditorMode
        // The provider is scoped to this fragment and returns a stored instance if one exists, so
        // this factory runs only when no view model is stored yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GroupItemsEditorViewModel(productItems, mode, GroupItemsMapper()) as T

        })[GroupItemsEditorViewModel::class.java]
    }

    private fun setupAdapter() {
        adapter = GroupItemsAdapter(::onAdapterItemClick)
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Observers tied to viewLifecycleOwner stop receiving updates once the view is destroyed.
        viewModel.groupItems.observe(viewLifecycleOwner, Observer(::setAdapterItems))
        viewModel.itemsChangedEvent.observe(viewLifecycleOwner, Observer {
            listener?.onItemsChanged(it)
        })
        viewModel.itemSelectedEvent.observe(viewLifecycleOwner, Observer {
            listener?.onItemSelected(it)
        })
        viewModel.itemsSelectedEvent.observe(viewLifecycleOwner, Observer {
            listener?.onItemsSelected(it)
        })
        viewModel.itemRemovedEvent.observe(viewLifecycleOwner, Observer {
            listener?.onItemRemoved(it)
        })
    }

    private fun setAdapterItems(list: List<GroupItem>) {
        adapter.submitList(list)
    }

    private fun onAdapterItemClick(actionGroupType: ActionGroupType) {
        viewModel.onActionGroupClick(actionGroupType)
        this@GroupItemsEditorSheetDialogFragment.dismiss()
    }

    /**
     * The parent fragment implements this to receive results; each method matches one view-model
     * event stream.
     */
    interface OnGroupItemsEditorListener {
        fun onItemRemoved(productItem: MyBagUIProductItem)
        fun onItemsSelected(items: List<MyBagUIProductItem>)
        fun onItemSelected(productItem: MyBagUIProductItem)
        fun onItemsChanged(items: List<MyBagUIProductItem>)
    }

    companion object {
        private const val PRODUCT_ITEMS_KEY = "product_items_key"
        private const val EDITOR_MODE_KEY = "editor_mode_key"

        fun newInstance(
            productItems: List<MyBagUIProductItem>,
            mode: GroupItemsEditorMode
        ): GroupItemsEditorSheetDialogFragment {
            val fragment = GroupItemsEditorSheetDialogFragment()
            val args = Bundle()
            // The items are copied into an ArrayList because putParcelableArrayList takes only
            // that type, and setupViewModel reads them back under the same key.
            args.putParcelableArrayList(PRODUCT_ITEMS_KEY, ArrayList(productItems))
            args.putSerializable(EDITOR_MODE_KEY, mode)
            fragment.arguments = args
            return fragment
        }
    }
}
