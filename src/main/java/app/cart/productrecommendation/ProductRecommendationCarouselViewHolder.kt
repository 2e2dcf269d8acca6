/*
 * Binds one recommendation carousel section: its title, a nested product list and an optional
 * call-to-action. Each bind builds a fresh ProductRecommendationAdapter for the nested
 * RecyclerView, passes it this holder's product and favorite callbacks, and hands it the section's
 * product models. A CTA tap goes through handleCtaClick to the optional onCtaClick.
 */
package app.cart.productrecommendation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemCarouselProductRecommendationBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel

import app.core.Brand

import app.core.util.makeGone
import app.core.util.makeVisible

import home.recommendation.ProductRecommendationAdapter

import decoration.FirstItemMarginDecoration

class ProductRecommendationCarouselViewHolder(
    private val binding: ItemCarouselProductRecommendationBinding,
    private val onProductClick: (Item, Brand, String) -> Unit,
    private val onFavoriteClick: ((Item, String) -> Unit)? = null,
    private val onCtaClick: (() -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    private fun handleCtaClick(view: View) {
        onCtaClick?.invoke()
    }

    fun bind(item: ProductRecommendationCarouselUiModel) {
        with(binding) {
            tvSectionTitle.text = item.carouselTitleText
            item.carouselTitleColor?.let { tvSectionTitle.setTextColor(it) }
            rvProductRecommendations.apply {
                // A new adapter on every bind means the nested list never shows products left over
                // from the section this holder showed before.
                adapter = ProductRecommendationAdapter(
                    productClickListener = onProductClick,
                    favoriteClickListener = onFavoriteClick,
                ).apply {
                    submitList(item.productRecommendationContentsUiModels)
                }
                // When firstItemMarginValue is null, no decoration is added.
                item.firstItemMarginValue?.let {
                    // Because only the count is checked, binding this holder repeatedly adds at
                    // most one margin decoration to the nested RecyclerView.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            FirstItemMarginDecoration(it)
                        )
                    }
                }
            }

            sectionGroup.makeVisible()

            // Visibility, text and click listener are set when CTA text is present; otherwise the
            // CTA is hidden, so a recycled holder does not keep an earlier section's CTA.
            item.carouselCtaText?.let { cta ->
                sectionCallToAction.makeVisible()
                sectionCallToAction.text = cta
                sectionCallToAction.setOnClickListener { view ->
                    handleCtaClick(view)
                }
            } ?: sectionCallToAction.makeGone()
            item.carouselCtaColor?.let { sectionCallToAction.setTextColor(it) }
        }
    }
}
