package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.BrandContextHelper
import app.productdetail.options.ColorByPriceViewHolder
import com.valvirex.velmedex.databinding.ViewholderProductColorByPriceDarkBinding
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel
import app.ui.forms.inflater as layoutInflater

/**
 * Adapter for displaying price bands
 *
 * @property isGiftCard If [true], we're showing gift card prices/details. Otherwise, we're showing
 * prices/details for all other products.
 * @property brandCode The code for the current brand
 * @property selectionCallback The callback to be triggered when a price band is selected
 */
class PriceBandAdapter(
    private var isGiftCard: Boolean,
    private val brandCode: String?,
    private var selectionCallback: ((Int, ProductOptionsUIModel) -> Unit)?
) : ListAdapter<ColorByPriceUIModel, ColorByPriceViewHolder>(PriceBandDiffCallback()) {

    /**
     * Binds the data to the ViewHolder
     *
     * @param holder The ViewHolder
     * @param position The item's position in the [RecyclerView]
     */
    override fun onBindViewHolder(holder: ColorByPriceViewHolder, position: Int) {
        // Binds from the currently submitted list.
        holder.bind(getItem(position))
    }

    /**
     * Inflates a view and instantiates a view holder
     *
     * @param parent The parent to inflate the view into
     * @param viewType The item view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorByPriceViewHolder {
        val binding = ViewholderProductColorByPriceDarkBinding
            .inflate(parent.layoutInflater, parent, false)
        // The holder keeps the values of isGiftCard and selectionCallback from this moment. Later
        // changes to either property apply only to holders created afterwards.
        val holder = ColorByPriceViewHolder(binding, isGiftCard, selectionCallback)
        // With no brand code, the holder keeps the parent's context styling.
        brandCode?.let { BrandContextHelper.applyBrand(holder.itemView.context, it) }
        return holder
    }

    /**
     * Updates the price bands
     *
     * @param newItems The new price bands
     * @param givenIsGiftCard Whether the new price bands belong to a gift card
     */
    fun updateItems(
        newItems: List<ColorByPriceUIModel>,
        givenIsGiftCard: Boolean
    ) {
        // Set before submitList so that holders created for the new list get the new gift card
        // flag.
        isGiftCard = givenIsGiftCard
        submitList(newItems)
    }

    /**
     * Releases the selection callback when detached from the [RecyclerView].
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Existing holders received the callback at creation, so this only stops holders created
        // later from getting it.
        selectionCallback = null
    }

    class PriceBandDiffCallback : DiffUtil.ItemCallback<ColorByPriceUIModel>() {

        override fun areContentsTheSame(
            oldItem: ColorByPriceUIModel,
            newItem: ColorByPriceUIModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: ColorByPriceUIModel,
            newItem: ColorByPriceUIModel
        ): Boolean {
            // Bands with the same price range count as the same item; equals then decides whether
            // it is rebound.
            return oldItem.priceRange == newItem.priceRange
        }
    }
}
