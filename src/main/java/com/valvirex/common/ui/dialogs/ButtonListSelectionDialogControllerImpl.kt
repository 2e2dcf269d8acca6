/*
 * Opens a list dialog through a FragmentManager. Each show call makes a new fragment, sets its
 * title and either plain or image items on it, and shows it under one fixed tag. The fragment
 * inflates the list dialog layout, fills the title, and gives the list a vertical layout manager
 * and an adapter picked by which item list is filled. Cancel and the item rows get click helpers
 * built with the fragment itself.
 */
package com.valvirex.common.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.common.databinding.FragmentListDialogAlertBinding
import dialog.list.ButtonListAdapter
import dialog.list.ImageButtonListAdapter

/**
 * Shows a list of buttons (or of image rows) in a dialog; tapping one runs its action and closes
 * the dialog, as does cancel.
 */
class ButtonListSelectionDialogControllerImpl {

    fun show(fragmentManager: FragmentManager, title: String, items: List<ButtonListSelectionDialogItem>) =
        ButtonListSelectionDialogFragment().also {
            it.title = title
            it.items = items
        }.show(fragmentManager, TAG)

    fun showImageList(fragmentManager: FragmentManager, title: String, items: List<ButtonListSelectionDialogImageItem>) =
        ButtonListSelectionDialogFragment().also {
            it.title = title
            it.imageItems = items
        }.show(fragmentManager, TAG)

    class ButtonListSelectionDialogFragment : DialogFragment() {
        internal var title: String = ""
        internal var items: List<ButtonListSelectionDialogItem> = emptyList()
        internal var imageItems: List<ButtonListSelectionDialogImageItem> = emptyList()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentListDialogAlertBinding.inflate(inflater, container, false)
            binding.titleView.text = title
            binding.listView.layoutManager = LinearLayoutManager(requireContext())
            binding.listView.adapter = listAdapter()
            binding.cancelView.setOnClickListener { DismissDialogActionImpl(this).invoke() }
            return binding.root
        }

        // Image items win: only when imageItems is empty is the plain button adapter used, so
        // show() gets ButtonListAdapter, and showImageList() with an empty list also falls back to
        // it and shows the still-empty plain items.
        private fun listAdapter(): RecyclerView.Adapter<*> =
            if (imageItems.isEmpty()) {
                ButtonListAdapter(items, ItemClickFunctionImpl(this), isDark = false, isBRRedesign = false)
            } else {
                ImageButtonListAdapter(ItemClickFunctionImpl(this)).apply { submitList(imageItems) }
            }

        /** A row ran its action: the dialog closes. */
        fun onItemClick() {
            // Uses dismissAllowingStateLoss, so the dismiss goes through instead of throwing even
            // after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "ButtonListSelectionDialog"
    }
}
