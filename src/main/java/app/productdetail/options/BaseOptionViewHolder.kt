package app.productdetail.options

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ProductOptionsAdapter2.OptionState
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel

/**
 * A cell of the product options list (sizes, fits, pills). A tap on a cell that is not the
 * selected one reports (adapter position, option id) to onSelectionCallback; see
 * [ColorClickHandler].
 */
abstract class BaseOptionViewHolder(
    itemView: View,
    onSelectionCallback: (Int, String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val clickHandler = ColorClickHandler(onSelectionCallback)
    private var option: ProductOptionsUIModel? = null

    /** Keeps the option the cell shows; call before [bindState]. */
    fun bindOption(option: ProductOptionsUIModel) {
        this.option = option
    }

    /** Makes the cell tappable unless its option is selected. */
    fun bindState(state: OptionState) {
        option?.let { clickHandler.bindClickable(this, state, it) }
    }

    fun bindCommon(option: ProductOptionsUIModel) = bindOption(option)

    fun onBindOption(option: ProductOptionsUIModel) = bindOption(option)

    fun bindSelection(option: ProductOptionsUIModel) = bindOption(option)

    fun applyState(state: OptionState) = bindState(state)

    fun onBindState(state: OptionState) = bindState(state)
}
