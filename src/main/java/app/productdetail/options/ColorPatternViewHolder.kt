package app.productdetail.options

import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ProductOptionsAdapter2.OptionState
import app.core.util.makeGone
import app.core.util.makeInvisible
import app.core.util.makeVisible
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.ViewholderProductColorPatternSquareBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel

/**
 * ViewHolder used to render color option swatches in the PDP carousel.
 * It handles image loading, selection state and click callbacks.
 *
 * @param binding View binding of the ViewHolder.
 * @param onColorSelectionCallback Callback invoked when a color swatch is selected.
 */
class ColorPatternViewHolder(private val binding: ViewholderProductColorPatternSquareBinding, private val onColorSelectionCallback: (Int, String) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    private val descriptionBuilder = OptionDescriber(binding.root.context)
    /**
     * The handler keeps the callback only weakly; the onColorSelectionCallback property holds it
     * strongly for as long as this holder lives.
     */
    private val clickHandler = ColorClickHandler(onColorSelectionCallback)

    fun bindClickState(
        viewHolder: RecyclerView.ViewHolder,
        adapterState: OptionState,
        option: ProductOptionsUIModel
    ) = clickHandler.bindClickable(
        viewHolder = viewHolder,
        adapterState = adapterState,
        option = option
    )

    /**
     * Binds the option data to the view including image swatch,
     * selection indicators and click behavior.
     *
     * @param productOptionsUiModel Model containing color option information.
     * @param itemCount Total number of available options.
     */
    fun bind(productOptionsUiModel: ProductOptionsUIModel, itemCount: Int) {
        // Selected swatches get no click listener; every other state selects the swatch on click.
        bindClickState(this, productOptionsUiModel.state, productOptionsUiModel)
        // The swatch image gets only the label; the item view gets the full description with
        // position below.
        binding.swatchImage.contentDescription = productOptionsUiModel.label
        // With no url, no image load is started.
        productOptionsUiModel.url?.let { url ->
            Glide.with(itemView.context)
                .load(url)
                .into(binding.swatchImage)
        }

        // SELECTED_OUT_OF_STOCK shows both overlays. viewSelected is hidden with invisible,
        // keeping its space, while viewDisabled is removed from layout with gone.
        when (productOptionsUiModel.state) {
            OptionState.SELECTED -> {
                binding.viewSelected.makeVisible()
                binding.viewDisabled.makeGone()
            }

            OptionState.SELECTED_OUT_OF_STOCK -> {
                binding.viewSelected.makeVisible()
                binding.viewDisabled.makeVisible()
            }

            OptionState.OUT_OF_STOCK -> {
                binding.viewSelected.makeInvisible()
                binding.viewDisabled.makeVisible()
            }

            else -> {
                binding.viewSelected.makeInvisible()
                binding.viewDisabled.makeGone()
            }
        }

        // One-based: adapter position 4 is announced as option 5 of itemCount.
        val position = adapterPosition + 1
        itemView.contentDescription = buildDescription(productOptionsUiModel, position, itemCount)
    }

    /**
     * Builds a readable description for accessibility services
     * describing the option state and position.
     */
    fun buildDescription(
        option: ProductOptionsUIModel,
        optionNumber: Int,
        totalOptions: Int
    ): String {
        return descriptionBuilder.describe(option, optionNumber, totalOptions)
    }
}
