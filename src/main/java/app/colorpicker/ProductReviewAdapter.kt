/*
 * Shows a list of product reviews, each with headline, star rating, author, relative date, badges,
 * comment text, optional detail properties and optional images. Each row's expanded or collapsed
 * state lives in the adapter's expandedFlags, indexed by adapter position, so resetExpandedFlags
 * must size that list to the submitted list before rows are bound. Tapping "See more" in a row
 * calls back into the adapter, which flips the flag and rebinds that position. When a row is
 * expanded, its detail properties are ordered by sortDetailProperties and handed to a nested
 * ReviewPropertyAdapter, along with the review property definitions set through
 * updateReviewProperties.
 */
package app.colorpicker

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.LocaleProvider
import app.core.util.isAccessibilityEnabled
import app.ui.forms.inflater as layoutInflater
import app.extensions.setVisible
import app.ui.BrandConfig
import app.ui.TimeAgoFormatter
import com.valvirex.velmedex.databinding.ItemProductReviewBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewMedia
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewProperty
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R

class ProductReviewAdapter(
    private var productName: String = "",
    private val onItemClick: (Int, List<ProductViewPagerItem>) -> Unit
) : ListAdapter<Review, RecyclerView.ViewHolder>(ReviewDiffCallback()) {

    // Lazy initializing the brand once
    private val brand by lazy { BrandConfig.getDefault().getBrand() }

    // Store the state for each position's expanded state
    private var expandedFlags: MutableList<Boolean> = mutableListOf()

    /**
     * Definitions used to decide which detail property keys have histogram display values; null
     * means no key has them.
     */
    private var reviewProperties: List<ReviewProperty>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemProductReviewBinding.inflate(parent.layoutInflater, parent, false)
        // Stores the opposite of the state the row was bound with and rebinds it, e.g. a collapsed
        // row (false) becomes true and is redrawn expanded.
        return ReviewViewHolder(binding) { position, isExpanded ->
            expandedFlags[position] = !isExpanded
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ReviewViewHolder)?.bind(getItem(position), expandedFlags[position])
        // The holder is kept out of the recycled pool, so RecyclerView does not reuse it for
        // another position.
        holder.setIsRecyclable(false)
    }

    fun clearExpandedFlags() {
        // Leaves no flags at all, so resetExpandedFlags must run before any further bind.
        expandedFlags = mutableListOf()
    }

    fun updateProductName(name: String) {
        productName = name
    }

    fun updateReviewProperties(reviewProperties: List<ReviewProperty>?) {
        this.reviewProperties = reviewProperties
    }

    fun resetExpandedFlags(newListSize: Int) {
        // Every row starts collapsed; for a 3-item list the flags are [false, false, false].
        expandedFlags = MutableList(newListSize) { false }
    }

    private class ReviewDiffCallback : DiffUtil.ItemCallback<Review>() {
        override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean {
            // Reviews with the same reviewId count as the same row, and the full equality below
            // decides whether it is redrawn.
            return oldItem.reviewId == newItem.reviewId
        }

        override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean {
            return oldItem == newItem
        }
    }

    inner class ReviewViewHolder(
        private val binding: ItemProductReviewBinding,
        // Callback to update expanded flags
        private val onSeeMoreAction: (position: Int, isExpanded: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder and reused for every review this holder binds.
         */
        private val dateFormatter = TimeAgoFormatter(itemView.context)

        init {
            if (brand == Brand.BananaRepublic) {
                applyBrandStyles()
            }

            if (brand == Brand.BananaRepublic) {
                applySeeMoreStyle()
            }
        }

        private fun applySeeMoreStyle() {
            binding.txtSeeMore.setTextAppearance(R.style.ProductDetail_Review_See_More_BR)
        }

        private fun applyBrandStyles() {
            binding.txtReviewHeadline.setTextAppearance(R.style.ProductReviews_TextAppearance_Reviews_Headline_BR)
            binding.txtNickname.setTextAppearance(R.style.ProductDetail_UserInfo_BR)
            binding.txtReviewDate.setTextAppearance(R.style.ProductDetail_UserInfo_BR)
            binding.ratingBar.progressBackgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.ratingBar.context, R.color.black_30)
            )
            binding.ratingBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.ratingBar.context, R.color.black_100)
            )
            binding.txtVerifiedPurchaser.setTextAppearance(R.style.ProductDetail_Comment_BR)
            binding.txtVerifiedPurchaser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_black, 0, 0, 0)
            binding.txtStaffReviewer.setTextAppearance(R.style.ProductDetail_Comment_BR)
            binding.txtStaffReviewer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified_black, 0, 0, 0)
            binding.txtReviewParagraph.setTextAppearance(R.style.ProductDetail_Comment_BR)
            binding.txtSeeMore.setTextAppearance(R.style.ProductDetail_Review_See_More_BR)
        }

        /**
         * "See more" shows when the collapsed paragraph is cut off or when the review has detail
         * properties to reveal on expansion.
         */
        private fun updateSeeMoreVisibility(binding: ItemProductReviewBinding, holder: ReviewViewHolder, review: Review) {
            val shouldShowSeeMore = with(binding) {
                holder.isTextEllipsized(txtReviewParagraph) || !review.details?.properties.isNullOrEmpty()
            }
            binding.txtSeeMore.setVisible(shouldShowSeeMore)
        }

        private fun onSeeMoreClicked(holder: ReviewViewHolder, isExpanded: Boolean, view: View) {
            // adapterPosition is read at click time, so the flag that is toggled belongs to the
            // row's current position.
            holder.onSeeMoreAction(holder.adapterPosition, isExpanded)
        }

        private fun isTextEllipsized(textView: TextView): Boolean {
            val layout = textView.layout
            // Only the last laid-out line is checked, since a maxLines limit places the ellipsis
            // there. Without a layout yet, the result is false.
            return layout != null && layout.getEllipsisCount(layout.lineCount - 1) > 0
        }

        fun bind(review: Review, isExpanded: Boolean) = with(binding) {
            // A missing rating is shown as 0 stars, and the accessibility label uses the same
            // value.
            val rating = review.metrics?.rating ?: 0
            txtReviewHeadline.text = review.details?.headline
            ratingBar.rating = rating.toFloat()
            if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                ratingBar.progressBackgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.inactive_color))
            }
            if (itemView.context.isAccessibilityEnabled()) {
                binding.ratingAccessibilityView.apply {
                    contentDescription = itemView.resources.getQuantityString(R.plurals.star, rating, rating)
                    visibility = View.VISIBLE
                }
            }
            txtNickname.text = review.details?.nickname
            // No date text is set when the review has no creation date.
            review.details?.createdDate?.toLong()?.let { createdDate ->
                txtReviewDate.text = dateFormatter.formatTimeAgo(createdDate)
            }

            txtReviewParagraph.text = review.details?.comments

            txtVerifiedPurchaser.setVisible(review.badges?.isVerifiedBuyer)

            // Only the first character is title-cased, using the app's locale, e.g. "abc" becomes
            // "Abc".
            val brandName = BrandConfig.getDefault().getBrand().brandName.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(LocaleProvider.getLocale()) else it.toString()
            }

            val verifiedEmployeeText = itemView.context.getString(R.string.verified_employee, brandName)

            txtStaffReviewer.text = verifiedEmployeeText

            txtStaffReviewer.setVisible(review.badges?.isStaffReviewer)

            if (isExpanded) {
                txtSeeMore.text = txtSeeMore.context.getString(R.string.see_less)
                txtSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_black, 0)
                // No line limit, so the whole comment shows.
                txtReviewParagraph.maxLines = Integer.MAX_VALUE // Expanded state
                // Show detail properties RecyclerView here
                review.details?.properties?.let { detailProperties ->
                    if (detailProperties.isNotEmpty()) {
                        // A new nested adapter is built on every expanded bind, using the property
                        // definitions current at that moment.
                        val innerAdapter = ReviewPropertyAdapter(this@ProductReviewAdapter.reviewProperties)

                        innerAdapter.submitList(detailProperties.sortDetailProperties())
                        rvReviewProperties.adapter = innerAdapter
                        rvReviewProperties.visibility = View.VISIBLE

                    } else {

                        // When properties is null rather than empty, this block is skipped and the
                        // list's visibility is left unchanged.
                        rvReviewProperties.visibility = View.GONE
                    }
                }
            } else {
                txtSeeMore.text = txtSeeMore.context.getString(R.string.see_more)
                txtSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                // Collapsed rows show at most 7 lines.
                txtReviewParagraph.maxLines = 7 // Collapsed state
                // Post update for seeing the ellipsis.
                txtReviewParagraph.post {
                    // Runs after the text is laid out, so isTextEllipsized can see the ellipsis.
                    // Run directly after setting the text, the layout could be missing or
                    // outdated.
                    updateSeeMoreVisibility(this, this@ReviewViewHolder, review)
                }
                rvReviewProperties.visibility = View.GONE
            }

            // Set images to the nested RecyclerView
            val reviewMedia: List<ReviewMedia> = review.media.orEmpty()
            if (reviewMedia.isNotEmpty()) {
                // Media entries without a uri are dropped. If all are dropped, the image list is
                // still shown, with no items.
                val imageUrls: List<String> = reviewMedia.mapNotNull { it.uri }
                val imageAdapter = ProductImageAdapter2(onItemClick = onItemClick, productName)
                imageAdapter.submitList(imageUrls)
                rvReviewImages.adapter = imageAdapter
                rvReviewImages.visibility = View.VISIBLE
            } else {
                rvReviewImages.visibility = View.GONE
            }

            // Captures the state this bind used, which the adapter callback inverts.
            txtSeeMore.setOnClickListener { onSeeMoreClicked(this@ReviewViewHolder, isExpanded, it) }
        }
    }

    /**
     * Orders properties as: tags without histogram values, then textboxes, then tags with
     * histogram values. Any other type is dropped. E.g. [textbox A, histogram tag B, plain tag C]
     * becomes [C, A, B].
     */
    private fun List<ReviewDetailProperty>.sortDetailProperties(): List<ReviewDetailProperty> {
        val listOfTextBox = filter { it.type == "textbox" }
        val listOfTags = filter { it.type == "tag" }
        val listOfHistogramValues = listOfTags.filter { it.key?.hasHistogramValues() != true }.toMutableList()
        val listOfTagsWithOptions = listOfTags.filter { it.key?.hasHistogramValues() == true }.toMutableList()
        val sortedAllProperties = mutableListOf<ReviewDetailProperty>()
        sortedAllProperties.addAll(listOfHistogramValues)
        sortedAllProperties.addAll(listOfTextBox)
        sortedAllProperties.addAll(listOfTagsWithOptions)
        return sortedAllProperties
    }

    private fun String.hasHistogramValues(): Boolean {
        // True only when a definition with this key has displayType "histogram" and non-empty
        // displayValues. A null definition list gives false.
        return reviewProperties?.find { it.key == this && it.displayType == "histogram" }?.displayValues?.isNotEmpty()
        ?: false
    }
}
