/*
 * Shows bag recommendations in a RecyclerView as two row kinds, a header and a product card. Each
 * row's view type comes from the class of its model. onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder casts the holder back to the type that pairs with that model.
 * Product and favourite click callbacks are passed only to product holders.
 */
package app.bag.recommendations

import com.valvirex.velmedex.domain.Brand
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bag.recommendation.BagRecommendationHeaderViewHolder
import app.bag.recommendation.BagRecommendationProductViewHolder
import com.valvirex.velmedex.databinding.RowCartProductRecommendationBinding
import com.valvirex.velmedex.databinding.RowEmptyBagFavoriteLeftHeaderBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel
import dialog.list.ItemDiffer as DiffHelper

class BagRecommendationAdapter(
    private val onProductClick: (String, Brand, String) -> Unit,
    private val onFavoriteClick: (Item, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiffHelper {


    companion object {
        const val VIEW_TYPE_HEADER = 1
        const val VIEW_TYPE_CONTENTS = 2
    }

    /**
     * Item count, view type and binding all read this list by position.
     */
    var items: List<BagRecommendationUIModel> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any model that is not a contents row is treated as a header, whatever its actual subclass.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is BagRecommendationUIModel.BagRecommendationContentsUIModel) {
            VIEW_TYPE_CONTENTS
        } else {
            VIEW_TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holderFavorites: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts depend on the pairing between view type and holder: contents rows always get a
        // product holder. A model of any other subclass matches neither branch, so nothing is
        // bound.
        when (item) {
            is BagRecommendationUIModel.BagRecommendationContentsUIModel -> (holderFavorites as BagRecommendationProductViewHolder).bindContents(
                item
            )
            is BagRecommendationUIModel.BagRecommendationHeaderUIModel -> (holderFavorites as BagRecommendationHeaderViewHolder).bindHeader(
                item
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Every view type other than contents, including unknown values, gets a header holder.
        return when (viewType) {
            VIEW_TYPE_CONTENTS -> {
                val binding = RowCartProductRecommendationBinding.inflate(layoutInflater, parent, false)
                BagRecommendationProductViewHolder(binding, onProductClick, onFavoriteClick)
            }
            else -> {
                val binding = RowEmptyBagFavoriteLeftHeaderBinding.inflate(layoutInflater, parent, false)
                BagRecommendationHeaderViewHolder(binding)
            }
        }
    }
}
