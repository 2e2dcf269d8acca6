/*
 * Shows a submitted review's rating as a read-only star bar, with brand-specific tints.
 */
package app.review

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessRatingBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.mobile.gap.R

class WriteReviewRatingViewHolder(
    private val binding: ItemWriteReviewSuccessRatingBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var writeReviewField: WriteReviewField? = null

    private fun updateProgressTints() {
        // Only BananaRepublic has its tints replaced; other brands keep the tints the layout sets.
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            binding.ratingReview.progressBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.ratingReview.context, R.color.black_30))
            binding.ratingReview.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.ratingReview.context, R.color.black_100))
        }
    }

    fun bind(data: WriteReviewField){
        writeReviewField = data
        // The value goes through its string form, so 4 or 4.0 both give 4.0, while null or any
        // non-numeric text makes toFloat throw NumberFormatException.
        binding.ratingReview.rating = data.value.toString().toFloat()
        // The bar only displays the rating; the user cannot change it.
        binding.ratingReview.setIsIndicator(true)
        updateProgressTints()
    }

}
