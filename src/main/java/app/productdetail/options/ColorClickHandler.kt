package app.productdetail.options

import androidx.recyclerview.widget.RecyclerView
import accessibility.AccessibilityUtils
import app.colorpicker.ProductOptionsAdapter2.OptionState
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Handles click behavior for selectable option items in RecyclerView,
 * delegating selection events through a callback.
 *
 * @param onColorSelectionCallback Callback invoked when an item is selected.
 */
open class ColorClickHandler(onColorSelectionCallback: (Int, String) -> Unit) {

    /**
     * Held weakly, so the caller must keep its own strong reference; once the callback is
     * collected, clicks do nothing.
     */
    private val callbackRef = WeakReference(onColorSelectionCallback)

    /**
     * Configures the click listener for a ViewHolder depending on its state.
     *
     * Selected items disable clicking; all others dispatch selection events.
     */
    open fun bindClickable(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: OptionState,
        option: ProductOptionsUIModel
    ) {
        // Selected options are not clickable, so tapping the current choice sends no event. The
        // listener is replaced on every bind, so it always carries the current option.
        when (adapterState) {
            OptionState.SELECTED, OptionState.SELECTED_OUT_OF_STOCK -> {
                clearClick(viewHolder)
            }

            else -> {
                val itemView = viewHolder.itemView
                itemView.setDebounceClickListener {
                    // Here this is the handler, so the weakly held callback is read at click time.
                    invokeSelection(viewHolder, this, option)
                }
                val hint = itemView.resources.getString(R.string.text_pdp_change_value)
                AccessibilityUtils.setActionDescription(itemView, hint)

            }
        }
    }

    /**
     * Removes click interaction and accessibility hints from the item.
     */
    protected fun clearClick(viewHolder: RecyclerView.ViewHolder) {
        val itemView = viewHolder.itemView
        itemView.setOnClickListener(null)
        // Clearing the listener does not reset clickability, so it is turned off explicitly.
        itemView.isClickable = false
        AccessibilityUtils.clearActionDescription(itemView)
    }

    companion object {
        /**
         * Invokes the selection callback with the ViewHolder's adapter position
         * and the associated option identifier.
         */
        private fun invokeSelection(
            viewHolder: RecyclerView.ViewHolder,
            handler: ColorClickHandler,
            model: ProductOptionsUIModel
        ) {
            // The position is read at click time, so it reflects moves since bind. -1 means the
            // holder has no position, for example while it is being removed, and then nothing is
            // sent.
            val adapterPosition = viewHolder.absoluteAdapterPosition
            if (adapterPosition > -1) {
                handler.callbackRef
                    .get()
                    ?.invoke(adapterPosition, model.id)
            }
        }
    }
}
