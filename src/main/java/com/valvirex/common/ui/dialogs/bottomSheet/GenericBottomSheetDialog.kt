/*
 * Builds its view in code: a vertical LinearLayout that holds, in this order, a title if one was
 * set, a single-choice list if an adapter was given, and the content binding's root. The Builder
 * writes all of these into one sheet instance before it is shown, and build returns that same
 * instance.
 */
package com.valvirex.common.ui.dialogs.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirex.common.ui.dialogs.bottomSheet.model.GenericBottomSheetType

/**
 * A bottom sheet with a title, an optional single-choice list and the caller's own content below it.
 * Built with [Builder]; a pick calls the choice listener with the sheet and the picked position.
 */
class GenericBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * 0 means no title; any other value is read as a string resource.
     */
    private var title: Int = 0
    private var type: GenericBottomSheetType = GenericBottomSheetType.NORMAL
    private var choiceAdapter: ListAdapter? = null
    private var onChoice: ((GenericBottomSheetDialog, Int) -> Unit)? = null
    private var content: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (title != 0) addView(TextView(context).apply { setText(title) })
            if (type == GenericBottomSheetType.SINGLE_CHOICE) {
                addView(ListView(context).apply {
                    choiceMode = AbsListView.CHOICE_MODE_SINGLE
                    adapter = choiceAdapter
                    // position is the tapped row's index in the adapter. This listener does not
                    // dismiss the sheet; the callback receives the sheet so it can.
                    setOnItemClickListener { _, _, position, _ -> onChoice?.invoke(this@GenericBottomSheetDialog, position) }
                })
            }
            // A view can have only one parent, so the content root is first detached from any
            // earlier parent before it is added here.
            content?.root?.let { root ->
                (root.parent as? ViewGroup)?.removeView(root)
                addView(root)
            }
        }
    }

    class Builder<T : ViewBinding>(private val activity: FragmentActivity, private val content: T) {
        private val dialog = GenericBottomSheetDialog().also { it.content = content }

        fun setTitle(@StringRes title: Int) {
            dialog.title = title
        }

        fun setSingleChoiceAdapter(adapter: ListAdapter, onChoice: (GenericBottomSheetDialog, Int) -> Unit) {
            dialog.type = GenericBottomSheetType.SINGLE_CHOICE
            dialog.choiceAdapter = adapter
            dialog.onChoice = onChoice
        }

        /** Runs [block] on the sheet's content views. */
        fun configContent(block: T.() -> Unit) {
            // Runs right away on the binding passed to the constructor, so the changes are made
            // before the sheet's view exists and are carried in when onCreateView adds its root.
            content.block()
        }

        fun build(): GenericBottomSheetDialog = dialog
    }
}
