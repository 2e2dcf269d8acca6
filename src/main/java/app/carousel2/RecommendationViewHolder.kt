/*
 * Shows one recommended item and reports interaction with it. A tap on the row or on the image
 * sends the current adapter position to onItemClick. bind starts the shimmer, builds the image
 * address through the app config, and loads it. It also installs a long press that opens an image
 * dialog, whose callback passes the item to onItemLongClick. Last, it sets the product name as
 * link text.
 */
package app.carousel2

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadWithShimmer
import app.imagedialog.showRecommendationImageDialog
import app.text.setLinkText
import com.valvirex.velmedex.databinding.ViewHolderFeaturedProductRecommendationsDarkBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.config.VelmedexConfig

class RecommendationViewHolder(
    binding: ViewHolderFeaturedProductRecommendationsDarkBinding,
    private val onItemClick: (itemIndex: Int) -> Unit,
    private val onItemLongClick: (Item) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val imageView = binding.imgProductRecommendation
    private val titleView = binding.txtProductRecommendation
    private val shimmerView = binding.shimmerImgProductRecommendation

    init {
        // The position is read when the tap happens, not when the holder is bound, so it follows
        // moves in the list. RecyclerView reports NO_POSITION (-1) for a holder that is no longer
        // bound.
        itemView.setDebounceClickListener { onItemClick.invoke(bindingAdapterPosition) }
        imageView.setDebounceClickListener { onItemClick.invoke(bindingAdapterPosition) }
    }

    fun bind(recommendedItem: Item) {
        // The shimmer is made visible and started before the load begins, and loadWithShimmer
        // receives the same shimmer view.
        shimmerView.makeVisible()
        shimmerView.startShimmer()
        // imageURL is a path on the image host, not a full address.
        val imageUrl = VelmedexConfig.imageUrl(recommendedItem.imageURL)
        imageView.loadWithShimmer(url = imageUrl, shimmer = shimmerView)

        // This listener is installed in bind rather than in init because its lambda captures the
        // item of this particular bind.
        imageView.setDebounceLongClickListener {
            itemView.context.showRecommendationImageDialog(recommendedItem) {
                onItemLongClick.invoke(recommendedItem)
            }
        }

        titleView.setLinkText(recommendedItem.productName)
    }
}
