/*
 * Composable buy box description. It gathers the title, the price range, the rating roll-up and
 * the style id from the ViewModel's streams into a BuyBoxModel and renders that model. Its review
 * link navigates to the write-review screen and then records two analytics calls. The last review
 * snippet state it has seen is kept across recompositions in remembered state.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.text.HtmlCompat
import buybox.BuyBoxModel
import buybox.buyBoxDescription
import events.WriteReviewEvent
import app.core.util.orZero
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductDetailState

class ReviewSnippetContent(private val fragment: ProductDetailFragment) {

    @Composable
    operator fun invoke() {
        val productState: ProductDetailState? by fragment.viewModel.getProductDetailState().observeAsState()
        // The remembered holder keeps the last OnProductReviewSnippetRetrieved value after other
        // ProductDetailState variants are emitted; it is written here and is not read anywhere in
        // this composable.
        val reviewSnippet: MutableState<ProductDetailState.OnProductReviewSnippetRetrieved?> =
            remember { mutableStateOf(null) }
        if (productState is ProductDetailState.OnProductReviewSnippetRetrieved) reviewSnippet.value = productState as ProductDetailState.OnProductReviewSnippetRetrieved

        // Holds the value of getProductTitle, which becomes the model's third argument after HTML
        // parsing.
        val reviewCount: String by fragment.viewModel.getProductTitle().collectAsState()
        val priceText: PriceRange by fragment.viewModel.getPriceRange().collectAsState()

        val rollUp: ReviewRollUp? by fragment.viewModel.getReviewRollUp().collectAsState()
        // A missing roll-up gives a rating of 0 and a count of 0 through orZero; a null regular
        // price becomes an empty string, and the current price is always read.
        val model = BuyBoxModel(
            rollUp?.averageRating.orZero(),
            rollUp?.ratingCount.orZero(),
            HtmlCompat.fromHtml(reviewCount.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString(),
            price = priceText.regular?.value ?: "",
            currentPrice = priceText.current.value,
            styleID = fragment.viewModel.getStyleId() ?: "",
            isProductAvailableForShipping = !fragment.viewModel.isShippingRestricted(fragment.args.productId),
        )

        buyBoxDescription(
            item = model,
            onReviewLinkClick = {
                navigateToWriteReview(fragment)
            },
            showReviews = fragment.viewModel.isReviewsEnabled(),
            brand = fragment.brand,
            amsFlagOverrides = fragment.amsFlagViewModel.getAmsFlagOverrides(),
            onInfoIconClick = { fragment.onInfoIconClicked() },
        )
    }

    /**
     * It navigates first and then records the tap twice: once as a WriteReviewEvent through
     * analyticsTracker, and once through productDetailAnalytics. Both are keyed by styleColorCode.
     */
    private fun navigateToWriteReview(fragment: ProductDetailFragment) {
        // The review name falls back to productName when there is no detail model, and the image
        // URL is that of the first product image, or empty when there are no images.
        fragment.navController.e0(
            ProductDetailTrackingRoute.actionToWriteReview(
                fragment.productId,
                fragment.styleColorCode,
                fragment.viewModel.getLocaleCode(),
                fragment.productDetailModel?.name ?: fragment.productName,
                fragment.productImages.firstOrNull()
                    ?.url ?: "",
                fragment.productName,
                fragment.productNameApp,
            )
        )
        fragment.analyticsTracker.track(
            WriteReviewEvent.Action(
                "Write A Review Tapped",
                actionLocation = "PDP-Bottom",
                styleColorCode = fragment.styleColorCode,
                pageName = "Product Details",
            )
        )
        fragment.productDetailAnalytics.trackWriteReviewTapped(fragment.styleColorCode)
    }
}
