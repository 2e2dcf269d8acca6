/*
 * Shows a titled carousel of bag recommendations inside one RecyclerView row. The holder creates a
 * single BagRecommendationAdapter with the product and favorite click callbacks and attaches it to
 * the inner list. bind passes the title and items to bindSection, which fills the adapter and
 * shows the views, or hides them when the list is empty. A null item leaves the row as it was last
 * bound.
 */
package app.bag.view2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.recommendations.BagRecommendationAdapter
import com.valvirex.velmedex.domain.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemBagNortstarCertonaCarouselBinding
import com.valvirex.velmedex.databinding.RowFavoriteProductBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

/**
 * favoriteRowBinding is kept apart from the carousel binding; only the carousel's root becomes
 * this holder's itemView.
 */
class BagBestSellersViewHolder(
    private val carouselBinding: ItemBagNortstarCertonaCarouselBinding,
    favoriteRowBinding: RowFavoriteProductBinding,
    onCertonaProductClick: (position: String, boxImage: Brand, id: String) -> Unit,
    onFavoriteClick: (Item, sectionName: String) -> Unit,
) :
    RecyclerView.ViewHolder(carouselBinding.root) {

    private val certonaAdapter: BagRecommendationAdapter
    private val favoriteBinding: RowFavoriteProductBinding = favoriteRowBinding

    init {
        certonaAdapter = BagRecommendationAdapter(onCertonaProductClick, onFavoriteClick)
        carouselBinding.recyclerProductRecommendationsSection.adapter = certonaAdapter
        favoriteRowBinding.favoriteImageView.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    private fun bindSection(
        bestSellerTitle: String,
        recommendationUIModelList: List<BagRecommendationUIModel.BagRecommendationContentsUIModel>
    ) {
        // An empty list hides the title and the carousel, so nothing from an earlier bind shows.
        if (recommendationUIModelList.isNotEmpty()) {
            carouselBinding.textBagBestSellersSectionTitle.text = bestSellerTitle
            // getDimension returns the dimension in pixels, so scaleTextSize gets a pixel size.
            carouselBinding.textBagBestSellersSectionTitle.scaleTextSize(
                carouselBinding.root.context.resources.getDimension(
                    R.dimen.small_text_size
                )
            )
            // Replaces the adapter's whole item list on every bind, so nothing remains from a
            // recycled row.
            certonaAdapter.items = recommendationUIModelList
            // textPrice is made visible here, but the empty branch below does not hide it again.
            favoriteBinding.textPrice.makeVisible()
            carouselBinding.textBagBestSellersSectionTitle.makeVisible()
            carouselBinding.recyclerProductRecommendationsSection.makeVisible()
        } else {
            carouselBinding.textBagBestSellersSectionTitle.makeGone()
            carouselBinding.recyclerProductRecommendationsSection.makeGone()
        }
    }

    fun bind(bestSellerRecommendationsItem: MyBagUIModel.MyBagUICertonaRecommendationsItem?) {
        // With a null item no views change, so a recycled row keeps whatever an earlier bind set.
        bestSellerRecommendationsItem?.let {
            bindSection(
                it.boxTitle,
                it.recommendationUIModelList
            )
        }
    }
}
