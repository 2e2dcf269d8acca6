/*
 * Binds the reviews summary: a rating histogram, plus the average, the review count and an
 * accessibility description built from them.
 */
package app.drarelor

import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.RatingPercentAdapter
import com.valvirex.velmedex.databinding.ItemSeldeZoRatingbarBinding
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem
import com.valvirex.mobile.gap.R

class RatingViewHolder(
    private val binding: ItemSeldeZoRatingbarBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindRatingInfo(ratingInfoItem: SeldeZoItem.SeldeZoRatingInfo) {
        // A new empty adapter is made on every bind, so bars from a previous item never remain
        // when this item has no histogram.
        val ratingPercentAdapter = RatingPercentAdapter(0)
        binding.recyclerRatingHistogram.adapter = ratingPercentAdapter

        // The histogram is filled only when it has entries and a ratings total exists; otherwise
        // it stays empty.
        ratingInfoItem.ratingHistogramItems?.let { listItem ->
            if (listItem.isNotEmpty() && ratingInfoItem.ratings != null) {
                ratingPercentAdapter.setTotalCount(ratingInfoItem.ratings)
                ratingPercentAdapter.submitList(listItem.toList())
            }
        }

        binding.textReviewsTitle.text = binding.root.context.getString(R.string.reviews)
        // Shows the raw value, so an average of 4.5 gives "4.5".
        binding.layoutOverallRating.textAverageRating.text = ratingInfoItem.avgRating.toString()
        binding.layoutOverallRating.textReviewCount.text = binding.root.context.getString(
            R.string.review_count_parenthesis,
            ratingInfoItem.totalReviews.toString()
        )
        binding.layoutOverallRating.ratingOverall.rating = ratingInfoItem.avgRating
        // Screen readers read the whole block as one unit, with the average and the review total
        // formatted into this string.
        binding.layoutOverallRating.root.contentDescription =
            binding.root.context.getString(
                R.string.text_product_reviews_accessibility_overall_rating,
                ratingInfoItem.avgRating,
                ratingInfoItem.totalReviews,
            )
    }
}
