/*
 * Fills a recommendation list's header row by copying the header model's title and subtitle into
 * the row's two text views, keeping no state beyond the binding.
 */
package app.bag.recommendation

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.RowEmptyBagFavoriteLeftHeaderBinding
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel

class BagRecommendationHeaderViewHolder(
    private val binding: RowEmptyBagFavoriteLeftHeaderBinding,
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(header: BagRecommendationUIModel.BagRecommendationHeaderUIModel) {
        binding.mHeaderTitle.text = header.title
        binding.mHeaderSubtitle.text = header.subtitle
    }
}
