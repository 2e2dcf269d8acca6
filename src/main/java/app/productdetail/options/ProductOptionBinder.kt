/*
 * Sets each product option row's click behaviour from its state. Selected rows, in or out of
 * stock, have their click cleared. Other rows get a debounced click that reports the row's adapter
 * position and option id to the selection callback, plus a change-value accessibility description.
 */
package app.productdetail.options

import androidx.recyclerview.widget.RecyclerView
import accessibility.AccessibilityUtils
import app.core.util.setDebounceClickListener
import app.colorpicker.ProductOptionsAdapter2
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

class ProductOptionBinder(
    onSelectionCallback: (Int, String) -> Unit
) : ColorClickHandler(onSelectionCallback)
{
    /**
     * The callback is also held weakly here, so a click after it has been garbage-collected does
     * nothing.
     */
    private val callbackRef2: WeakReference<(Int, String) -> Unit> = WeakReference(onSelectionCallback)

    override fun bindClickable(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: ProductOptionsAdapter2.OptionState,
        option: ProductOptionsUIModel
    ) {
        if(adapterState == ProductOptionsAdapter2.OptionState.SELECTED ||
            adapterState == ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK) {
            clearClick(viewHolder)
        } else {
            viewHolder.itemView.setDebounceClickListener {
                invokeSelectionCallback(viewHolder, this, option)
            }
            val description = viewHolder.itemView.resources.getString(R.string.text_pdp_change_value)
            AccessibilityUtils.setDescription(viewHolder.itemView, description)
        }
    }

    companion object {
        private fun invokeSelectionCallback(
            viewHolder: RecyclerView.ViewHolder,
            binder: ProductOptionBinder,
            option: ProductOptionsUIModel
        ) {
            val position = viewHolder.absoluteAdapterPosition
            // An unbound holder reports -1 (NO_POSITION), so such clicks are dropped instead of
            // reporting a bad position.
            if(position > -1) {
                binder.callbackRef2.get()?.invoke(position, option.id)
            }
        }
    }
}
