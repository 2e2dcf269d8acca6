/*
 * Shows a list of states as checkable rows. The adapter's single selectedPosition index means at
 * most one row is checked at a time. Assigning items runs the ItemsProperty delegate, which passes
 * the old and new lists to dispatchDiff. A row tap or a call to updateState moves the selection
 * and refreshes both the old and new rows. Only the tap path also announces the choice and passes
 * the StateUiModel to onItem.
 */
package app.address.state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.RowStateBinding
import com.valvirex.velmedex.framework.profile.account.address.form.model.StateUiModel
import com.valvirex.mobile.gap.R
import dialog.list.ItemDiffer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class StateListAdapter(private val onItem: (StateUiModel) -> Unit) :
    RecyclerView.Adapter<StateListAdapter.StateViewHolder>(), ItemDiffer {
    /**
     * Adapter position of the checked row, or NO_POSITION while nothing is selected; the inner
     * view holders read and write it directly, and bind compares against it to set isChecked.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    var items by ItemsProperty(listOf(), this)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StateViewHolder(
            RowStateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onItem
        )

    internal inner class StateViewHolder(
        private val binding: RowStateBinding,
        onItem: (item: StateUiModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var state: StateUiModel

        init {
            binding.stateName.setDebounceClickListener {
                val oldpos = selectedPosition
                // The index is updated before notifying, so the rebinding of both rows sees the
                // new value and the previously checked row turns unchecked.
                selectedPosition = adapterPosition

                notifyItemChanged(oldpos)
                notifyItemChanged(selectedPosition)

                binding.root.announceForAccessibility(
                    binding.root.context.getString(
                        R.string.text_address_accessibility_state_selected, state.name
                    )
                )
                onItem(state)
            }
        }

        fun bind(item: StateUiModel) {
            state = item
            binding.stateName.text = item.name
            binding.stateName.isChecked = adapterPosition == selectedPosition
        }
    }

    fun updateState(state: StateUiModel) {
        val selectedState = items.firstOrNull {
            // Ids match ignoring case, so a state with id "ca" selects an item whose id is "CA";
            // an id not in items returns without touching the selection.
            it.id.equals(state.id, true)
        } ?: return
        val oldpos = selectedPosition
        selectedPosition = items.indexOf(selectedState)
        // When nothing was selected yet there is no old row to refresh, so only the new position
        // is notified.
        if (oldpos != RecyclerView.NO_POSITION) notifyItemChanged(oldpos)
        notifyItemChanged(selectedPosition)
    }

    // Dispatches list changes to the adapter, treating items with equal hash codes as the same.
    private class ItemsProperty(initialValue: List<StateUiModel>, private val adapter: StateListAdapter) :
        ObservableProperty<List<StateUiModel>>(
            initialValue
        ) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<StateUiModel>,
            newValue: List<StateUiModel>
        ) {
            with(adapter) { dispatchDiff(oldValue, newValue) { old, new -> old.hashCode() == new.hashCode() } }
        }
    }
}
